/*
 * Returns the shared RecommendVoSerializer instance from serializer().
 */
package tw.com.quavazo.app24h.ui.product;


public final class ProductCardCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return RecommendVoSerializer.INSTANCE;
    }
}
