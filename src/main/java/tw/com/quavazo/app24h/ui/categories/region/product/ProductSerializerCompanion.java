package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ProductSerializerCompanion {
    /**
     * Always returns the shared BrandVoSerializer.INSTANCE, never a new serializer.
     */
    public final A7.a_2 serializer() {
        return BrandVoSerializer.INSTANCE;
    }
}
