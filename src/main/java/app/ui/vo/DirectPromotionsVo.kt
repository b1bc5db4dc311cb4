/*
 * Holds a promotion type with its start and end dates as plain strings.
 */
package app.ui.vo

data class DirectPromotionsVo(
    val type: String,
    val startDate: String,
    val endDate: String,
)
