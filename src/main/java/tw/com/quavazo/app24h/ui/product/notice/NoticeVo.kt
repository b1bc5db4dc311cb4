/*
 * Serializable notice made of a title and optional HtmlTextVo description blocks.
 */
package tw.com.quavazo.app24h.ui.product.notice

import kotlinx.serialization.Serializable

@Serializable
data class NoticeVo(
    val title:String = "",
    val dec: List<HtmlTextVo>? = emptyList()
)
