/*
 * Supplies a KSerializer by returning the shared ProductCombinePicDataSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductCombinePicDataCompanion {
    public final KSerializer serializer() {
        return ProductCombinePicDataSerializer.INSTANCE;
    }
}
