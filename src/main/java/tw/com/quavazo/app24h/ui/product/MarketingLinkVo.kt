/*
 * Serializable link entry; absent fields default to empty text and link, and needColor to false.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class MarketingLinkVo(
    val text: String = "",
    val link: String = "",
    val needColor: Boolean = false
)
