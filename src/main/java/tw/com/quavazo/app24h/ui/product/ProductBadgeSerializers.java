/*
 * Returns the shared AdditionalPurchaseVoSerializer.INSTANCE; the holder keeps no state.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductBadgeSerializers {

    public final kotlinx.serialization.KSerializer serializer() {
        return AdditionalPurchaseVoSerializer.INSTANCE;
    }
}
