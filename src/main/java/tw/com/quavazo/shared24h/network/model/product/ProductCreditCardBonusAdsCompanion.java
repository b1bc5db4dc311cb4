/*
 * Supplies a KSerializer by returning the shared ProductCreditCardBonusAdsSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductCreditCardBonusAdsCompanion {
    public final KSerializer serializer() {
        return ProductCreditCardBonusAdsSerializer.INSTANCE;
    }
}
