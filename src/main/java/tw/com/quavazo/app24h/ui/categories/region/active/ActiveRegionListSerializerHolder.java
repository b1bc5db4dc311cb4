package tw.com.quavazo.app24h.ui.categories.region.active;

public final class ActiveRegionListSerializerHolder {
    /**
     * Returns OneBannerVoSerializer.INSTANCE; no new serializer is created per call.
     */
    public final A7.a_2 serializer() {
        return OneBannerVoSerializer.INSTANCE;
    }
}
