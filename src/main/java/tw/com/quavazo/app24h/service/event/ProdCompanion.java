/*
 * serializer() hands back the shared ProdSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class ProdCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProdSerializer.INSTANCE;
    }
}
