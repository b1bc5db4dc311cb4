/*
 * serializer() returns the single HomeProductCardVoSerializer instance on every call.
 */
package tw.com.quavazo.app24h.ui.home;

public final class HomeBlockSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return HomeProductCardVoSerializer.INSTANCE;
    }
}
