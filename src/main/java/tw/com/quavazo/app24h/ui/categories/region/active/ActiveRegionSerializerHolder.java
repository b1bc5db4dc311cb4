/*
 * Hands out the shared BrandBannerVoSerializer singleton whenever serializer() is called.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class ActiveRegionSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return BrandBannerVoSerializer.INSTANCE;
    }
}
