package tw.com.quavazo.app24h.ui.product;

import kotlinx.serialization.KSerializer;

public final class ProductSpecVoCompanion {
    /**
     * Always returns the shared PaymentVoSerializer.INSTANCE and never builds a new one.
     */
    public final KSerializer serializer() {
        return PaymentVoSerializer.INSTANCE;
    }

}
