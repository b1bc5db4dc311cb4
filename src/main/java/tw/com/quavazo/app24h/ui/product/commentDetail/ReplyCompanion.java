/*
 * Returns the shared ProductCommentUiStateSerializer instance from serializer().
 */
package tw.com.quavazo.app24h.ui.product.commentDetail;


public final class ReplyCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProductCommentUiStateSerializer.INSTANCE;
    }
}
