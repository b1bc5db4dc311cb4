/*
 * Serializable recommendation with a title, image, url and nullable BrandVo items, all empty by
 * default.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.Serializable

@Serializable
data class StoreRecommendVo(
    val title: String = "",
    val img: String = "",
    val url: String = "",
    val item: List<BrandVo?> = emptyList(),
)
