/*
 * Supplies a KSerializer by returning the shared ProductAddOneDataSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductAddOneDataCompanion {
    public final KSerializer serializer() {
        return ProductAddOneDataSerializer.INSTANCE;
    }
}
