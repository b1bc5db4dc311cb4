/*
 * Serializable banner record whose fields all have defaults, so keys missing from decoded input
 * fall back to those defaults instead of failing.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import kotlinx.serialization.Serializable

@Serializable
data class RmnBannerVo(
    val productId: String = "",
    val bannerImgUrl: String = "",
    val impressions: List<String> = emptyList<String>(),
    val viewableImpressions: List<String> = emptyList<String>(),
    val clicks: List<String> = emptyList<String>()
)
