/*
 * Supplies a KSerializer by returning the shared ProductCreditCardBonusSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductCreditCardBonusCompanion {
    public final KSerializer serializer() {
        return ProductCreditCardBonusSerializer.INSTANCE;
    }
}
