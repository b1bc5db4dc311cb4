package tw.com.quavazo.app24h.ui.product.commentDetail;

import A7.a_2;

public final class FractionVoCompanion {
    /**
     * Returns the FractionVoSerializer singleton, the same instance on every call.
     */
    public final a_2 serializer() {
        return FractionVoSerializer.INSTANCE;
    }
}
