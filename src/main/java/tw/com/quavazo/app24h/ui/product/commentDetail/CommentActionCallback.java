package tw.com.quavazo.app24h.ui.product.commentDetail;

import h7.a_2;
import h7.q_2;

public final class CommentActionCallback implements a_2 {

    public final q_2 onConfirm;
    public final ProductCommentItemVo item;
    public final int position;
    public final long timestamp;

    public CommentActionCallback(q_2 onConfirm, ProductCommentItemVo productCommentItemVo, int position, long timestamp) {
        this.onConfirm = onConfirm;
        this.item = productCommentItemVo;
        this.position = position;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        // item must be non-null. reviewId is read at invoke time, and position and timestamp are
        // passed boxed.
        this.onConfirm.invoke(this.item.reviewId, Integer.valueOf(this.position), Long.valueOf(this.timestamp));
        return U6.u.a;
    }
}
