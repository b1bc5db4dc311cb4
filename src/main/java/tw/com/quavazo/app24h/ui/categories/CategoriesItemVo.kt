/*
 * Serializable category or brand entry; every field has a default, so missing keys deserialize to
 * those defaults.
 */
package tw.com.quavazo.app24h.ui.categories

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesItemVo(
    val name: String = "",
    val id: String = "",
    val url: String = "",
    val icon: String = "",
    val showActivity: Boolean = true,
    val sort: Int = 0,
)
