/*
 * Serializable image-and-link pair whose fields default to empty strings when omitted.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

@Serializable
data class HotSearchImageVo(
	val img: String = "",
	val url: String = ""
)
