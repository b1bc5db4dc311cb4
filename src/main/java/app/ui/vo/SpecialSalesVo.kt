/*
 * Describes a special sale whose start, end and active flag may be null.
 */
package app.ui.vo

data class SpecialSalesVo(
    val type: String,
    val intro: String,
    val startTime: String?,
    val endTime: String?,
    val isActive: Boolean?
)
