/*
 * Serializable table of header titles and rows, and each list defaults to empty when absent.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class MarketingTableItem(
    val headerTitle: List<String> = emptyList(),
    val rows: List<MarketingTableRowItemVo> = emptyList()
)
