/*
 * Hands out the shared StoreRecommendVoSerializer singleton whenever serializer() is called.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ProductFilterSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return StoreRecommendVoSerializer.INSTANCE;
    }
}
