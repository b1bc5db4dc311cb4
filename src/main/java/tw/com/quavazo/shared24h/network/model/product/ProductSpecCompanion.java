/*
 * Supplies a KSerializer by returning the shared ProductSpecSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductSpecCompanion {
    public final KSerializer serializer() {
        return ProductSpecSerializer.INSTANCE;
    }
}
