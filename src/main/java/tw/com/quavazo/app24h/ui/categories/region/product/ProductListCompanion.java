/*
 * Returns RegionRecommendVoSerializer.INSTANCE as the KSerializer; serializer() keeps no state of
 * its own.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ProductListCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return RegionRecommendVoSerializer.INSTANCE;
    }
}
