/*
 * Maps a deserialized breadcrumb entry (type, name, URL) onto the UI-side BreadcrumbVo, turning
 * root-relative URLs into absolute ones.
 */
package pageapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.client.vo.product.BreadcrumbVo

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.pageapi.Breadcrumb")
data class Breadcrumb(
    val Type: String,
    val Name: String,
    val Url: String
) {
    fun toProductBreadcrumb(): BreadcrumbVo {
        val currentUrl = Url

        // Relative paths are resolved against the site root
        val url = if (currentUrl.startsWith("/")) {
            "https://shop.example$currentUrl"
        } else {
            // Any other value, such as an already absolute address, passes through unchanged.
            currentUrl
        }

        return BreadcrumbVo(
            name = Name,
            type = Type,
            url = url
        )
    }
}
