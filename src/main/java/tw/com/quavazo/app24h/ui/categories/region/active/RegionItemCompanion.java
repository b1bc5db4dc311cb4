/*
 * Returns the shared ProductListItemVoSerializer instance as this type's KSerializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionItemCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProductListItemVoSerializer.INSTANCE;
    }
}
