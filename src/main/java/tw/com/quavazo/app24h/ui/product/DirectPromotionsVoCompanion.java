package tw.com.quavazo.app24h.ui.product;

public final class DirectPromotionsVoCompanion {

    /**
     * Returns the DirectPromotionsVoSerializer.INSTANCE field each call; nothing is created here.
     */
    public final A7.a_2 serializer() {
        return DirectPromotionsVoSerializer.INSTANCE;
    }
}
