/*
 * Serializable text block holding a list of string pairs, both empty by default.
 */
package tw.com.quavazo.app24h.ui.product.notice

import kotlinx.serialization.Serializable

@Serializable
data class HtmlTextVo(
    val text: String = "",
    val item: List<Pair<String, String>> = emptyList()
)
