package tw.com.quavazo.app24h.ui.home;

public final class HomeBlockSerializerHolder {
    /**
     * Returns the same HomeProductCardVoSerializer.INSTANCE object on every call.
     */
    public final A7.a_2 serializer() {
        return HomeProductCardVoSerializer.INSTANCE;
    }
}
