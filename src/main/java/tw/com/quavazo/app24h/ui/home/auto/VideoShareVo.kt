package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable

/**
 * Every field may be missing in the input and falls back to "" or an empty list.
 */
@Serializable(with = VideoShareVoSerializer::class)
data class VideoShareVo(
    val videoId: String = "",
    val videoTitle: String = "",
    val videoImg: String = "",
    val videoUrl: String = "",
    val videoProdList: List<VideoShareProdVo> = emptyList(),
)
