/*
 * Supplies a KSerializer by delegating to ProductFoodContentMeatData's companion serializer()
 * method.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class CobrandCardContinuation {
    public final KSerializer serializer() {
        return ProductFoodContentMeatData.Companion.serializer();
    }
}
