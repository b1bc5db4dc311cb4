/*
 * serializer() hands back the shared LayoutSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class LayoutCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return LayoutSerializer.INSTANCE;
    }
}
