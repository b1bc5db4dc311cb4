package tw.com.quavazo.app24h.ui.product;

import A7.a_2;

public final class ProductMetaCompanion {
    /**
     * Returns the BiddingDataVoSerializer singleton, the same instance on every call.
     */
    public final a_2 serializer() {
        return BiddingDataVoSerializer.INSTANCE;
    }
}
