package tw.com.quavazo.app24h.ui.product;

public final class ProductGiftSerializers {

    /**
     * Returns the shared PromoVoSerializer.INSTANCE; no serializer is created per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return PromoVoSerializer.INSTANCE;
    }
}
