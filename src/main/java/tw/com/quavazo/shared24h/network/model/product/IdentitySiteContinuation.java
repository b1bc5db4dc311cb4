/*
 * Supplies a KSerializer by returning the shared ProductGiftSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class IdentitySiteContinuation {
    public final KSerializer serializer() {
        return ProductGiftSerializer.INSTANCE;
    }
}
