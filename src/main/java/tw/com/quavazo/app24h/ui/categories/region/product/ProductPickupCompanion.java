package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ProductPickupCompanion {
    /**
     * Always returns the shared FeeVoSerializer.INSTANCE.
     */
    public final A7.a_2 serializer() {
        return FeeVoSerializer.INSTANCE;
    }
}
