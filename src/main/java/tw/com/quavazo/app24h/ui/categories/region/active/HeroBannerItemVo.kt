/*
 * A serializable banner entry with an image and a link, both defaulting to empty strings.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

@kotlinx.serialization.Serializable
data class HeroBannerItemVo(
    val img: String = "",
    val url: String = ""
)
