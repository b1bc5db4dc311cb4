/*
 * Describes one promotion with its id, name, date range, link and optional region settings.
 */
package app.ui.vo

/**
 * Descriptions come in detail-list, full, short and min forms, and any of them may be null.
 */
data class PromotionVo(
    val actId: String,
    val actName: String,
    val endDate: String,
    val isDisplayRegion: Boolean?,
    val region: String?,
    val startDate: String,
    val url: String,
    val descriptionDetail: List<String>?,
    val descriptionFull: String?,
    val descriptionMin: String?,
    val descriptionShort: String?
)
