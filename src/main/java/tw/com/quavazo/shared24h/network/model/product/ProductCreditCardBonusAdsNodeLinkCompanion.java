/*
 * Supplies a KSerializer by returning the shared CreditCardBonusAdsNodeLinkSerializer singleton
 * instance object.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductCreditCardBonusAdsNodeLinkCompanion {
    public final KSerializer serializer() {
        return CreditCardBonusAdsNodeLinkSerializer.INSTANCE;
    }
}
