/*
 * Returns the shared ProductCommentItemVoSerializer instance from serializer().
 */
package tw.com.quavazo.app24h.ui.product.commentDetail;


public final class ReviewCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProductCommentItemVoSerializer.INSTANCE;
    }
}
