/*
 * Exposes one method, serializer(), which returns CartSubItemSerializer.INSTANCE as a KSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.KSerializer;

public final class CartSubItemCompanion {
    public final KSerializer serializer() {
        return CartSubItemSerializer.INSTANCE;
    }
}
