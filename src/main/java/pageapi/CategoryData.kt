/*
 * Holds a category page's title, raw Int show-page flag, and nullable breadcrumb path and
 * side-menu lists for deserialization.
 */
package pageapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.pageapi.CategoryData")
data class CategoryData(
    val isShowPage: Int,
    val Title: String,
    val CategoryPath: List<Breadcrumb>?,
    val SideMenu: List<SideMenu>?
)
