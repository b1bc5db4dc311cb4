package tw.com.quavazo.app24h.ui.customer.productreview.detail;

import serial.KSerializer;

public final class RequestVoCompanion {
    /**
     * Returns the shared ProductReviewRequestSerializer instance.
     */
    public final KSerializer serializer() {
        return ProductReviewRequestSerializer.INSTANCE;
    }
}
