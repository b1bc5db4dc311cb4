/*
 * serializer() hands back the shared TargetSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class TargetCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TargetSerializer.INSTANCE;
    }
}
