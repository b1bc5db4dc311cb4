/*
 * Delegates to Msg.Companion.serializer, so it returns whatever KSerializer the Msg companion
 * supplies.
 */
package tw.com.quavazo.app24h.service;

public final class MsgSerializerProvider {
    public final kotlinx.serialization.KSerializer serializer() {
        return Msg.Companion.serializer();
    }
}
