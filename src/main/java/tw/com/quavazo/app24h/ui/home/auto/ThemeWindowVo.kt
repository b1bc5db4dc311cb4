/*
 * Serializable theme-window schedule; decoding requires blocks, while the string fields default to
 * empty.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable

@Serializable
data class ThemeWindowVo(
    val scheduleId: String = "",
    val scheduleName: String = "",
    val themeId: String = "",
    val moreLink: String = "",
    var blocks: List<ThemeWindowBlockVo>,
)
