/*
 * Returns the shared HeroBannerItemVoSerializer instance whenever its serializer is asked for.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class ActivityEventListCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return HeroBannerItemVoSerializer.INSTANCE;
    }
}
