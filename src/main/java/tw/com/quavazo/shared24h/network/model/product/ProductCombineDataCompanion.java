/*
 * Supplies a KSerializer by delegating to ProductCombineData's companion serializer() method.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductCombineDataCompanion {
    public final KSerializer serializer() {
        return ProductCombineData.Companion.serializer();
    }
}
