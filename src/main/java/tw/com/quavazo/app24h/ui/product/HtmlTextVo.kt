/*
 * Serializable text with a list of string pairs; both default to empty.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class HtmlTextVo(
    val text: String = "",
    val item: List<Pair<String, String>> = emptyList(),
)
