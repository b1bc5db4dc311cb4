package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ProductFilterCompanion {
    /**
     * Always returns the shared DiscountVoSerializer.INSTANCE.
     */
    public final A7.a_2 serializer() {
        return DiscountVoSerializer.INSTANCE;
    }
}
