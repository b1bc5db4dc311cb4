/*
 * Supplies a KSerializer by returning the shared ProdSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class BuildCartItemContinuation {
    public final KSerializer serializer() {
        return ProdSerializer.INSTANCE;
    }
}
