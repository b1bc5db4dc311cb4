/*
 * Supplies a KSerializer by returning the shared ProductDiyItemDataSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductDiyItemDataCompanion {
    public final KSerializer serializer() {
        return ProductDiyItemDataSerializer.INSTANCE;
    }
}
