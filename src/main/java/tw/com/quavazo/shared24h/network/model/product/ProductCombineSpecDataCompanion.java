/*
 * Supplies a KSerializer by returning the shared ProductCombineSpecDataSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductCombineSpecDataCompanion {
    public final KSerializer serializer() {
        return ProductCombineSpecDataSerializer.INSTANCE;
    }
}
