/*
 * Serializable block record with a required id and name; title and banner fields default to empty
 * text and items to null.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo

@Serializable
data class ThemeWindowBlockVo(
    val blockId: Int,
    val blockName: String,
    val title: String = "",
    val bannerImageUrl: String = "",
    val bannerLink: String = "",
    val items: List<HomeProductCardVo>? = null
)
