/*
 * Returns the ProductReviewRequestSerializer singleton for ProductReviewRequestVo.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail;


public final class RequestVoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProductReviewRequestSerializer.INSTANCE;
    }
}
