/*
 * Groups a titled list of bestseller products decoded from JSON, with both fields defaulting to
 * empty.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HotSaleVo(
    @SerialName("title")
    val title: String = "",

    @SerialName("items")
    val items: List<BestsellerProductVo> = emptyList(),
)
