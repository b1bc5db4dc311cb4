package tw.com.quavazo.app24h.ui.product;

public final class ProductRecordSerializers {

    /**
     * Returns the shared LocationVoSerializer.INSTANCE; no serializer is created per call.
     */
    public final A7.a_2 serializer() {
        return LocationVoSerializer.INSTANCE;
    }
}
