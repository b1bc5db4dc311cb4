/*
 * Serializable schedule: an id, a name and its list of video blocks.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable

@Serializable
data class BoxingDayVo(
    val scheduleId: String,
    val scheduleName: String,
    val blocks: List<VideoShareVo>,
)
