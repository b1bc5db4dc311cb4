/*
 * Serializable table row holding a list of title links and two optional column links.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class MarketingTableRowItemVo(
    val title: List<MarketingLinkVo>,
    val column1: MarketingLinkVo?,
    val column2: MarketingLinkVo?,
)
