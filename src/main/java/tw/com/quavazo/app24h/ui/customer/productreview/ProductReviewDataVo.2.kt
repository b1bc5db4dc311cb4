package tw.com.quavazo.app24h.ui.customer.productreview

import kotlinx.serialization.Serializable

/**
 * One entry per order with its review items. Every field has a default, so absent keys still
 * decode.
 */
@Serializable
data class ProductReviewDataVo(
    val totalRow: Int = 0,
    val ordId: String = "",
    val token: String? = null,
    val item: List<ProductReviewItemVo> = emptyList()
)
