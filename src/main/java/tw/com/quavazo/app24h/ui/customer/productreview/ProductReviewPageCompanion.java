package tw.com.quavazo.app24h.ui.customer.productreview;

import serial.KSerializer;

public final class ProductReviewPageCompanion {
    /**
     * Returns the shared ProductReviewItemVoSerializer instance each time.
     */
    public final KSerializer serializer() {
        return ProductReviewItemVoSerializer.INSTANCE;
    }
}
