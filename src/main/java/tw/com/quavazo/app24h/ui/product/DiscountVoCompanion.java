package tw.com.quavazo.app24h.ui.product;

public final class DiscountVoCompanion {

    public final A7.a_2 serializer() {
        // Returns the DiscountVoSerializer.INSTANCE field each call; nothing is created here.
        return DiscountVoSerializer.INSTANCE;
    }
}
