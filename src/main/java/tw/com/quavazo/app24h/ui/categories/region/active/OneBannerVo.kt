package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

/** Single banner: image and link, no title. */
@Serializable
data class OneBannerVo(
    val img: String = "",
    val url: String = ""
)
