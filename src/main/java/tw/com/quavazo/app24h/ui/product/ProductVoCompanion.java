package tw.com.quavazo.app24h.ui.product;

import kotlinx.serialization.KSerializer;

public final class ProductVoCompanion {
    /**
     * Always returns the shared ApproveVoSerializer.INSTANCE and never builds a new one.
     */
    public final KSerializer serializer() {
        return ApproveVoSerializer.INSTANCE;
    }

}
