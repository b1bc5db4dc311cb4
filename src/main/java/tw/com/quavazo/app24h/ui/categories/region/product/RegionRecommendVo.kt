/*
 * Serializable recommended-product record whose defaults give blank text, zero price, false flags
 * and empty lists.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.common.SalesStatus

@kotlinx.serialization.Serializable
data class RegionRecommendVo(
    @JvmField
    val title: String = "",
    val img: String = "",
    @JvmField
    val price: Int = 0,
    val id: String = "",
    val recommendId: String? = "",
    val salesStatus: SalesStatus? = null,
    val isAdProduct: Boolean = false,
    val isRmnProduct: Boolean = false,
    val impressions: List<String> = listOf(),
    val viewableImpressions: List<String> = listOf(),
    val clicks: List<String> = listOf(),
)
