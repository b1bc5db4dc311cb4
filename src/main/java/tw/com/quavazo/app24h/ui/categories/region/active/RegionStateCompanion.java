/*
 * Returns the shared PersistentBannerVoSerializer instance as this type's KSerializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionStateCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PersistentBannerVoSerializer.INSTANCE;
    }
}
