package tw.com.quavazo.app24h.ui.categories.region.active;

public final class PickerCompanion {
    /**
     * Returns ProductListVoSerializer.INSTANCE, so no serializer is built per call.
     */
    public final A7.a_2 serializer() {
        return ProductListVoSerializer.INSTANCE;
    }
}
