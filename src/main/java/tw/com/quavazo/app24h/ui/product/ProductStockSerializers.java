package tw.com.quavazo.app24h.ui.product;

public final class ProductStockSerializers {

    /**
     * Returns the shared PaymentNoCardVoSerializer.INSTANCE; no serializer is created per call.
     */
    public final A7.a_2 serializer() {
        return PaymentNoCardVoSerializer.INSTANCE;
    }
}
