package tw.com.quavazo.app24h.ui.customer.productreview;

import serial.KSerializer;

public final class ProductReviewListCompanion {
    /**
     * Returns the shared TagInfoVoSerializer instance each time.
     */
    public final KSerializer serializer() {
        return TagInfoVoSerializer.INSTANCE;
    }
}
