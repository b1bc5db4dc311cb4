package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ProductFilterSerializerHolder {
    /**
     * Returns StoreRecommendVoSerializer.INSTANCE; no new serializer is created per call.
     */
    public final A7.a_2 serializer() {
        return StoreRecommendVoSerializer.INSTANCE;
    }
}
