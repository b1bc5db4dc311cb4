/*
 * Serializable note text with optional links and nested sub-notes, forming a tree.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable()
data class MarketingNoteItemVo(
    val text: String,
    val links: List<MarketingLinkVo> = emptyList(),
    val subItems: List<MarketingNoteItemVo>? = null
)
