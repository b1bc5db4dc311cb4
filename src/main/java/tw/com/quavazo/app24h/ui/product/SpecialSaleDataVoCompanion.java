package tw.com.quavazo.app24h.ui.product;

public final class SpecialSaleDataVoCompanion {

    public final A7.a_2 serializer() {
        // Returns the SpecialSaleDataVoSerializer.INSTANCE field each call; nothing is created
        // here.
        return SpecialSaleDataVoSerializer.INSTANCE;
    }
}
