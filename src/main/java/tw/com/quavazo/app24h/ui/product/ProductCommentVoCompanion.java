/*
 * Returns the static ProductCommentVoSerializer.INSTANCE as a kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductCommentVoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return ProductCommentVoSerializer.INSTANCE;
    }
}
