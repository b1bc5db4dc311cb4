/*
 * Serializable festival entry holding an image and a link URL, both defaulting to empty strings.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import kotlinx.serialization.Serializable

@Serializable
data class FestivalNodeVo(
    val festivalImage: String = "",
    val festivalUrl: String = ""
)
