/*
 * Supplies a KSerializer by delegating to PreorderProductData's companion serializer() method.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class PreorderProductDataCompanion {
    public final KSerializer serializer() {
        return PreorderProductData.Companion.serializer();
    }
}
