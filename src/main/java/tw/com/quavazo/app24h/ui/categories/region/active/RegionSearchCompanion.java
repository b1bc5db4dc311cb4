package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionSearchCompanion {
    /**
     * Returns the single HotSearchImageVoSerializer instance, the same object on every call.
     */
    public final A7.KSerializer serializer() {
        return HotSearchImageVoSerializer.INSTANCE;
    }
}
