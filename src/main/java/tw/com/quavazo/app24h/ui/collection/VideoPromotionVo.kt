/*
 * Serializable title and link pair; missing fields decode to empty strings.
 */
package tw.com.quavazo.app24h.ui.collection

import kotlinx.serialization.Serializable

@Serializable
data class VideoPromotionVo(
    val title: String = "",
    val link: String = "", // VIDEO 跳轉連結
)
