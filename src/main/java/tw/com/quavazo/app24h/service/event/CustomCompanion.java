/*
 * serializer() hands back the shared CustomSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class CustomCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CustomSerializer.INSTANCE;
    }
}
