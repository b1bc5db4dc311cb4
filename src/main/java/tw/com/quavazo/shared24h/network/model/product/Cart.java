/*
 * Supplies a KSerializer by returning the shared ProductSerializer singleton.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class Cart {
    public final KSerializer serializer() {
        return ProductSerializer.INSTANCE;
    }
}
