/*
 * Returns the static ProductCommentItemVoSerializer.INSTANCE as a kotlinx.serialization
 * KSerializer.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductCommentItemVoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return ProductCommentItemVoSerializer.INSTANCE;
    }
}
