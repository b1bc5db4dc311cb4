package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionSerializerHolder {
    /**
     * Each call returns ETicketVoSerializer.INSTANCE rather than building a serializer.
     */
    public final A7.a_2 serializer() {
        return ETicketVoSerializer.INSTANCE;
    }
}
