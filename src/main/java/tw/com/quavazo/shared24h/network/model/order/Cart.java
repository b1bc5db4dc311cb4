/*
 * Exposes serializer(), which returns OrderPaySerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class Cart {
    public final KSerializer serializer() {
        return OrderPaySerializer.INSTANCE;
    }
}
