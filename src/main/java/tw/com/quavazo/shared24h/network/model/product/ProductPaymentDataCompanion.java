/*
 * Supplies a KSerializer by returning the shared ProductPaymentDataSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductPaymentDataCompanion {
    public final KSerializer serializer() {
        return ProductPaymentDataSerializer.INSTANCE;
    }
}
