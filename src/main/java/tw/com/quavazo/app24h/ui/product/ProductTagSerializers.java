package tw.com.quavazo.app24h.ui.product;

public final class ProductTagSerializers {

    /**
     * Returns the shared HtmlTextVoSerializer.INSTANCE; no serializer is created per call.
     */
    public final A7.a_2 serializer() {
        return HtmlTextVoSerializer.INSTANCE;
    }
}
