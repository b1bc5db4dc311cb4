package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionPageCompanion {
    /**
     * Returns the single RegionVoImplSerializer instance, the same object on every call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return RegionVoImplSerializer.INSTANCE;
    }
}
