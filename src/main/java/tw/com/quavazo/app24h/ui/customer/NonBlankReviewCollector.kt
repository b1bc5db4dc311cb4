/*
 * Wraps another FlowCollector and passes on only review items with a non-blank ordId, dropping the
 * others silently.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.flow.FlowCollector
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo

/**
 * Forwards only review items whose ordId is not blank.
 */
class NonBlankReviewCollector(val downstream: FlowCollector<ProductReviewItemVo>) : FlowCollector<ProductReviewItemVo> {
    override suspend fun emit(value: ProductReviewItemVo) {
        // Ids made only of whitespace are dropped too.
        if (value.ordId.isNotBlank()) {
            downstream.emit(value)
        }
    }
}
