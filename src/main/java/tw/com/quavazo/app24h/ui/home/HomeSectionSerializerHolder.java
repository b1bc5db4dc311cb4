package tw.com.quavazo.app24h.ui.home;

public final class HomeSectionSerializerHolder {
    /**
     * Always returns the same RoadSignItemVoSerializer.INSTANCE object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return RoadSignItemVoSerializer.INSTANCE;
    }
}
