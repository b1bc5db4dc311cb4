package tw.com.quavazo.app24h.ui.common;

public final class SerializerCompanion {
    /**
     * Hands out TabItemVoSerializer.INSTANCE rather than creating a serializer.
     */
    public final A7.a_2 serializer() {
        return TabItemVoSerializer.INSTANCE;
    }
}
