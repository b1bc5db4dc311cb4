package tw.com.quavazo.app24h.ui.product;

import A7.a_2;

public final class ProductDetailCompanion {
    /**
     * Returns the BannerVoSerializer singleton, the same instance on every call.
     */
    public final a_2 serializer() {
        return BannerVoSerializer.INSTANCE;
    }
}
