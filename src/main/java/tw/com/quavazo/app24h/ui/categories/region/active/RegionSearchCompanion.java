/*
 * Provides the shared HotSearchImageVoSerializer instance as this companion's serializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionSearchCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return HotSearchImageVoSerializer.INSTANCE;
    }
}
