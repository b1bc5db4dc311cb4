/*
 * Serializable video block with a title, image URLs and a link; absent fields default to empty
 * values.
 */
package tw.com.quavazo.app24h.ui.collection

import kotlinx.serialization.Serializable

@Serializable
data class VideoRegionVo(
    val title: String = "",
    val imageUrls: List<String> = emptyList(), // VIDEO 影片圖片
    val link: String = "", // VIDEO 跳轉連結
)
