/*
 * Describes one configurable item by id and title; every other field except isShowOnce may be
 * null.
 */
package app.shipping

data class ConfigItem(
    val id: String,
    val title: String,
    val isEnable: Boolean?,
    val iconSrc: String?,
    val region: List<*>?,
    val url: String?,
    val botUrl: String?,
    val enableTime: String?,
    val disableTime: String?,
    val firebaseEvent: String?,
    val content: String?,
    val isShowOnce: Boolean
)
