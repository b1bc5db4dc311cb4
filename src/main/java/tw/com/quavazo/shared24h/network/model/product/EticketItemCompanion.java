/*
 * Supplies a KSerializer by returning the shared EticketItemSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class EticketItemCompanion {
    public final KSerializer serializer() {
        return EticketItemSerializer.INSTANCE;
    }
}
