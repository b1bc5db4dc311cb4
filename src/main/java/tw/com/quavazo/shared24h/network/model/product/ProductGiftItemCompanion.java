/*
 * Supplies a KSerializer by returning the shared ProductGiftItemSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductGiftItemCompanion {
    public final KSerializer serializer() {
        return ProductGiftItemSerializer.INSTANCE;
    }
}
