/*
 * A serializable marketing block whose fields all have defaults, so decoding accepts any missing
 * key.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class MarketingVo(
    val headerTitle: String = "",
    val title: String = "",
    val actId: String = "",
    val reminder: String? = null,
    val detailList: List<MarketingItemVo> = emptyList(),
    val registerUrl: String? = null
)
