package tw.com.quavazo.app24h.ui.product.commentDetail;

import A7.a_2;

public final class ReplyCompanion {
    /**
     * Returns the ProductCommentUiStateSerializer singleton, the same instance on every call.
     */
    public final a_2 serializer() {
        return ProductCommentUiStateSerializer.INSTANCE;
    }
}
