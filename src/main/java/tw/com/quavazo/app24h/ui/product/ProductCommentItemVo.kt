/*
 * Serializable product comment with a numeric fraction, tags, user and vendor texts and a date;
 * absent keys take the declared defaults.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductCommentItemVo(
    val maskName: String = "",
    val fraction: Int = 0,
    val tagsInfo: List<String> = emptyList(),
    val userComment: String = "",
    val vendorComment: String = "",
    val date: String = "",
)
