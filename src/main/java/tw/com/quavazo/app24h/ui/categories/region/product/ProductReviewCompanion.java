package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ProductReviewCompanion {
    /**
     * Always returns the shared SponsoredRegionVoSerializer.INSTANCE.
     */
    public final A7.a_2 serializer() {
        return SponsoredRegionVoSerializer.INSTANCE;
    }
}
