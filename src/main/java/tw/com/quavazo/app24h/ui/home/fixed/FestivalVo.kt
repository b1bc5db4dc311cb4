/*
 * Serializable festival section with a title image, more-link URL and list of entries. Missing
 * keys default to empty values and a transparent background, stored as a packed ULong.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import kotlinx.serialization.Serializable

@Serializable
data class FestivalVo(
    val festivalMoreUrl: String = "",
    val festivalTitleImage: String = "",
    val festivalList: List<FestivalNodeVo> = arrayListOf(),
    val festivalBgColor: ULong = androidx.compose.ui.graphics.Color.Transparent.value
)
