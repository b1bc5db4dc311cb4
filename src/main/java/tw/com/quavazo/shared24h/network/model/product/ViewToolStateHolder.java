/*
 * Supplies a KSerializer by returning the shared ProductCreditCardBonusAdsNodeImgSerializer
 * singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ViewToolStateHolder {
    public final KSerializer serializer() {
        return ProductCreditCardBonusAdsNodeImgSerializer.INSTANCE;
    }
}
