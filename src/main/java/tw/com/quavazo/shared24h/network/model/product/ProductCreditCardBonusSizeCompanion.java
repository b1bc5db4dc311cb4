/*
 * Supplies a KSerializer by delegating to ProductCreditCardBonusSize's companion serializer()
 * method.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductCreditCardBonusSizeCompanion {
    public final KSerializer serializer() {
        return ProductCreditCardBonusSize.Companion.serializer();
    }
}
