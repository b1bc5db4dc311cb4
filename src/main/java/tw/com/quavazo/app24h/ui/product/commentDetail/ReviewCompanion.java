package tw.com.quavazo.app24h.ui.product.commentDetail;

import A7.a_2;

public final class ReviewCompanion {
    /**
     * Returns the ProductCommentItemVoSerializer singleton, the same instance on every call.
     */
    public final a_2 serializer() {
        return ProductCommentItemVoSerializer.INSTANCE;
    }
}
