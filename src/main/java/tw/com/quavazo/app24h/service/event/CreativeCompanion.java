/*
 * serializer() hands back the shared CreativeSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class CreativeCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CreativeSerializer.INSTANCE;
    }
}
