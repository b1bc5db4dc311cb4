/*
 * Returns the serializer held by ProductReviewDataVo's companion, for kotlinx.serialization
 * lookups.
 */
package tw.com.quavazo.app24h.ui.customer.productreview;


public final class ProductReviewItemCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProductReviewDataVo.Companion.serializer();
    }
}
