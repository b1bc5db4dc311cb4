/*
 * Deserializes a side-menu block under explicit capitalized JSON keys and converts it, together
 * with its nested item list, into the UI-side SideMenuVo tree.
 */
package pageapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.ui.vo.SideMenuItemVo
import app.ui.vo.SideMenuVo

/**
 * List is non-nullable here, unlike the SideMenu list in CategoryData, so a payload where it is
 * missing or null fails to decode.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.pageapi.SideMenu")
data class SideMenu(
    @SerialName("Id") val Id: String,
    @SerialName("Name") val Name: String,
    @SerialName("Type") val Type: String,
    @SerialName("Path") val Path: String,
    @SerialName("List") val List: List<SideMenuItem>
) {
    /**
     * Both the menu Path and each item path go through resolvePageLink. isPick is true only for 1. Item
     * order follows List.
     */
    fun toDomain(): SideMenuVo {
        return SideMenuVo(
            id = this.Id,
            name = this.Name,
            type = this.Type,
            path = resolvePageLink(this.Path),
            list = this.List.map { item ->
                SideMenuItemVo(
                    id = item.id,
                    name = item.name,
                    isPick = item.isPick == 1,
                    type = item.type,
                    path = resolvePageLink(item.path)
                )
            }
        )
    }
}
