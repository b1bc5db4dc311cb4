/*
 * Returns the shared PaymentListVoSerializer.INSTANCE on every serializer() call.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductBannerSerializers {

    public final kotlinx.serialization.KSerializer serializer() {
        return PaymentListVoSerializer.INSTANCE;
    }
}
