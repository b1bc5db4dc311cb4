package tw.com.quavazo.app24h.ui.product;

public final class SpecInfoCompanion {

    public final A7.a_2 serializer() {
        // Returns the SpecInfoSerializer.INSTANCE field each call; nothing is created here.
        return SpecInfoSerializer.INSTANCE;
    }
}
