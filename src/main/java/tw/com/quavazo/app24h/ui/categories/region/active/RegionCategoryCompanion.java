/*
 * Supplies the shared HotSaleProductVoSerializer instance as the serializer for this companion.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionCategoryCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return HotSaleProductVoSerializer.INSTANCE;
    }
}
