/*
 * Hands out the shared OneBannerVoSerializer singleton whenever serializer() is called.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class ActiveRegionListSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return OneBannerVoSerializer.INSTANCE;
    }
}
