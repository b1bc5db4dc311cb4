/*
 * A titled list of products with an optional more-button link, encoded and decoded through
 * ProductListVoSerializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

@Serializable(with = ProductListVoSerializer::class)
data class ProductListVo(
    val moreButtonLink: String? = null,
    val title: String = "",
    val item: List<ProductListItemVo> = emptyList()
)
