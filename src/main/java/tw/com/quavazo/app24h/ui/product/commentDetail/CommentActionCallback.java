/*
 * A no-argument callback that forwards a review's ID, a position and a timestamp to the
 * three-argument onConfirm function, boxing the int and long first.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail;


public final class CommentActionCallback implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function3 onConfirm;
    public final ProductCommentItemVo item;
    public final int position;
    public final long timestamp;

    public CommentActionCallback(kotlin.jvm.functions.Function3 onConfirm, ProductCommentItemVo productCommentItemVo, int position, long timestamp) {
        this.onConfirm = onConfirm;
        this.item = productCommentItemVo;
        this.position = position;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        // getReviewId is read when invoke runs, not at construction, so whatever the item returns
        // at that moment is sent. onConfirm's result is discarded and Unit is returned.
        this.onConfirm.invoke(this.item.getReviewId(), Integer.valueOf(this.position), Long.valueOf(this.timestamp));
        return kotlin.Unit.INSTANCE;
    }
}
