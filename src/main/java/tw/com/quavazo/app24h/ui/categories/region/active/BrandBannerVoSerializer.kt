/*
 * Serializable banner entry with a title, image and link, each defaulting to an empty string when
 * absent.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

@Serializable
data class BrandBannerVo(
	val title: String = "",
	val img: String = "",
	val url: String = ""
)
