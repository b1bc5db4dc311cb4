/*
 * Supplies a KSerializer by returning the shared ProductDiyDataSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductDiyDataCompanion {
    public final KSerializer serializer() {
        return ProductDiyDataSerializer.INSTANCE;
    }
}
