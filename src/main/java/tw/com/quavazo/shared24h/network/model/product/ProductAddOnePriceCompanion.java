/*
 * Supplies a KSerializer by returning the shared ProductAddOnePriceSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductAddOnePriceCompanion {
    public final KSerializer serializer() {
        return ProductAddOnePriceSerializer.INSTANCE;
    }
}
