/*
 * Holds serializable video data; every field has a default, so decoding tolerates missing keys.
 */
package tw.com.quavazo.app24h.ui.collection

import kotlinx.serialization.Serializable

@Serializable
data class VideoVo(
    val id: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val intro: String? = "",
    val videoLink: String = "",
    val link: String? = "",
    val playStatus: VideoPlayStatusEnum? = null,
)
