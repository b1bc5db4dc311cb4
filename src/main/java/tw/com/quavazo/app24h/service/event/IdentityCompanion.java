/*
 * serializer() hands back the shared IdentitySerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class IdentityCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return IdentitySerializer.INSTANCE;
    }
}
