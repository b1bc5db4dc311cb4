package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

/** Brand banner: title, image and link. */
@Serializable
data class BrandBannerVo(
    val title: String = "",
    val img: String = "",
    val url: String = ""
)
