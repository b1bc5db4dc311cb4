/*
 * serializer() hands back the shared BaseSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class BaseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return BaseSerializer.INSTANCE;
    }
}
