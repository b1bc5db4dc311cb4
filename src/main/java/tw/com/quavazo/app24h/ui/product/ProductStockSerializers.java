/*
 * Returns the shared PaymentNoCardVoSerializer.INSTANCE on every serializer() call.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductStockSerializers {

    public final kotlinx.serialization.KSerializer serializer() {
        return PaymentNoCardVoSerializer.INSTANCE;
    }
}
