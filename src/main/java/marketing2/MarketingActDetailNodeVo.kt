/*
 * Describes one node of an activity detail, whose kind comes from MarketingActDetailType.
 */
package marketing2

import tw.com.quavazo.shared24h.client.vo.marketing.MarketingActDetailType
import tw.com.quavazo.shared24h.client.vo.marketing.TitleStyle

/**
 * Only type and title are required; titleStyle defaults to Bold and the rest default to null.
 */
data class MarketingActDetailNodeVo(
    val type: MarketingActDetailType,
    val title: String,
    val titleStyle: TitleStyle? = TitleStyle.Bold,
    val text: String? = null,
    val tableContent: ActivityTable? = null,
    val notes: List<String>? = null
)
