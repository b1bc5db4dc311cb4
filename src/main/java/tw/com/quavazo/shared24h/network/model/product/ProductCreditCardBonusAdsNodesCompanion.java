/*
 * Supplies a KSerializer by returning the shared ProductCreditCardBonusAdsNodesSerializer
 * singleton instance object.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductCreditCardBonusAdsNodesCompanion {
    public final KSerializer serializer() {
        return ProductCreditCardBonusAdsNodesSerializer.INSTANCE;
    }
}
