package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionDataCompanion {
    /**
     * Returns OneToTwoVoSerializer.INSTANCE, so no new serializer is made per call.
     */
    public final A7.a_2 serializer() {
        return OneToTwoVoSerializer.INSTANCE;
    }
}
