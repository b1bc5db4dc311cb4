/*
 * Supplies a KSerializer by returning the shared ProductCreditCardBonusAdsDurationSerializer
 * singleton instance object.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductCreditCardBonusAdsDurationCompanion {
    public final KSerializer serializer() {
        return ProductCreditCardBonusAdsDurationSerializer.INSTANCE;
    }
}
