/*
 * Supplies a KSerializer by returning the shared ProductFoodContentSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductFoodContentCompanion {
    public final KSerializer serializer() {
        return ProductFoodContentSerializer.INSTANCE;
    }
}
