package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ProductInfoCompanion {
    /**
     * Always returns the shared PromotionVoSerializer.INSTANCE.
     */
    public final A7.a_2 serializer() {
        return PromotionVoSerializer.INSTANCE;
    }
}
