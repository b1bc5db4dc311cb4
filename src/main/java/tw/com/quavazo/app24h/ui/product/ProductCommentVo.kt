/*
 * Serializable comment summary with totalFraction, totalComment and comments; any field left out
 * of the input defaults to zero or empty.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductCommentVo(
    val totalFraction: Double = 0.0,
    val totalComment: Int = 0,
    val comments: List<ProductCommentItemVo> = emptyList()
)
