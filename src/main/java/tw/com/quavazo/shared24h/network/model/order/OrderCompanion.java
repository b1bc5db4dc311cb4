/*
 * Exposes serializer(), which returns OrderSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class OrderCompanion {
    public final KSerializer serializer() {
        return OrderSerializer.INSTANCE;
    }
}
