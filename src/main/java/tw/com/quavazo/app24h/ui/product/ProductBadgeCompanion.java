/*
 * Returns the shared ShippingFreeVoSerializer instance from serializer().
 */
package tw.com.quavazo.app24h.ui.product;


public final class ProductBadgeCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ShippingFreeVoSerializer.INSTANCE;
    }
}
