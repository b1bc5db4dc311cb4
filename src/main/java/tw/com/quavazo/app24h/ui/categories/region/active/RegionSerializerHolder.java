/*
 * Exposes serializer(), which returns ETicketVoSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class RegionSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return ETicketVoSerializer.INSTANCE;
    }
}
