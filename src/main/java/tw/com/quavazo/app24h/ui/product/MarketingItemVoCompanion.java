package tw.com.quavazo.app24h.ui.product;

public final class MarketingItemVoCompanion {

    public final A7.a_2 serializer() {
        // Returns the MarketingItemVoSerializer.INSTANCE field each call; nothing is created here.
        return MarketingItemVoSerializer.INSTANCE;
    }
}
