/*
 * serializer() hands back the shared ProdVoSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class ProdVoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProdVoSerializer.INSTANCE;
    }
}
