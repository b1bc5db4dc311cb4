/*
 * Returns the ProductReviewItemVoSerializer singleton, for kotlinx.serialization lookups.
 */
package tw.com.quavazo.app24h.ui.customer.productreview;


public final class ProductReviewPageCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProductReviewItemVoSerializer.INSTANCE;
    }
}
