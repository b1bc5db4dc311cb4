package tw.com.quavazo.app24h.ui.customer.productreview;

import serial.KSerializer;

public final class ProductReviewItemCompanion {
    /**
     * Returns the shared ProductReviewDataVoSerializer instance each time.
     */
    public final KSerializer serializer() {
        return ProductReviewDataVoSerializer.INSTANCE;
    }
}
