/*
 * Serializable FAQ entry; a missing title or content decodes as an empty string.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import kotlinx.serialization.Serializable

@Serializable
data class FAQVo(
    val title: String = "",
    val content: String = "",
){
}
