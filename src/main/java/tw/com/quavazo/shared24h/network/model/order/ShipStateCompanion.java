/*
 * Exposes one method, serializer(), which returns ShipStateSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class ShipStateCompanion {
    public final KSerializer serializer() {
        return ShipStateSerializer.INSTANCE;
    }
}
