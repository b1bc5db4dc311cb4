/*
 * Returns the serializer held by TagInfoVo's companion, for kotlinx.serialization lookups.
 */
package tw.com.quavazo.app24h.ui.customer.productreview;


public final class ProductReviewListCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TagInfoVo.Companion.serializer();
    }
}
