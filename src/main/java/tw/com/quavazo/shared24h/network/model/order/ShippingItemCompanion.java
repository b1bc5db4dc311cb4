/*
 * Exposes one method, serializer(), which returns ShippingItemSerializer.INSTANCE as a
 * KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class ShippingItemCompanion {
    public final KSerializer serializer() {
        return ShippingItemSerializer.INSTANCE;
    }
}
