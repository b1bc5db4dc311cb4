/*
 * Holds a banner's link and image strings, both defaulting to empty.
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.serialization.Serializable

@Serializable
data class BannerVo(
    val bannerUrl:String = "",
    @JvmField
    val bannerImage:String = ""
)
