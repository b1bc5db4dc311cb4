/*
 * Serializable marketing content entry; unlike the other fields, notes and tableContent have no
 * defaults and must always be passed.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class MarketingItemVo(
    val type: MarketingTextTypeEnum? = null,
    val title: String = "",
    val titleStyle: TitleStyleEnum = TitleStyleEnum.BOLD,
    val text: String? = null,
    val notes: List<MarketingNoteItemVo>?,
    val tableContent: MarketingTableItem?
)
