/*
 * Supplies a KSerializer by returning the shared ProductDescriptionSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductEntry {
    public final KSerializer serializer() {
        return ProductDescriptionSerializer.INSTANCE;
    }
}
