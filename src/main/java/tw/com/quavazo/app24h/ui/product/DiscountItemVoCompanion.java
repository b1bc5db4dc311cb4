package tw.com.quavazo.app24h.ui.product;

public final class DiscountItemVoCompanion {

    public final A7.a_2 serializer() {
        // Returns the DiscountItemVoSerializer.INSTANCE field each call; nothing is created here.
        return DiscountItemVoSerializer.INSTANCE;
    }
}
