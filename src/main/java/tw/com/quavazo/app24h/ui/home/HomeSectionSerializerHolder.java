package tw.com.quavazo.app24h.ui.home;

public final class HomeSectionSerializerHolder {
    /**
     * Always returns the same RoadSignItemVoSerializer.INSTANCE object.
     */
    public final A7.a_2 serializer() {
        return RoadSignItemVoSerializer.INSTANCE;
    }
}
