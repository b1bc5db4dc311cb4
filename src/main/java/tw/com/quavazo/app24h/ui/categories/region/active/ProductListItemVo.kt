/*
 * Serializable product entry; every field has a default, so missing keys decode to empty, zero,
 * false or null.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

@Serializable
data class ProductListItemVo(
    @JvmField
    val id: String = "",
    val img: String = "",
    val title: String = "",
    val price: Int = 0,
    val isNc17: Boolean = false,
    val frameList: List<ProductListVo>? = null
)
