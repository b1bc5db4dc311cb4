/*
 * Serializable block with an optional title, image, link and products, each falling back to a
 * default when missing.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

@Serializable
data class OneToTwoVo(
    val title: String? = null,
    val img: String = "",
    val url: String = "",
    val products: List<ProductSearchVo> = emptyList()
)
