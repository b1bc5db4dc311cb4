/*
 * Describes one splash screen entry decoded by kotlinx.serialization, mapping the JSON's
 * snake_case keys onto Kotlin properties.
 */
package app24h.splash

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload that omits app_icon or priority decodes with the defaults given here, and the start
 * and end times stay unparsed strings.
 */
@Serializable
@SerialName("tw.com.quavazo.app24h.model.SplashScreenItem")
data class SplashScreenItem(
    @SerialName("id")
    val id: String,
    @SerialName("version")
    val version: Int,
    @SerialName("image_source")
    val imageSource: String,
    @SerialName("lottie_source")
    val lottieSource: String,
    @SerialName("start_time")
    val startTime: String,
    @SerialName("end_time")
    val endTime: String,
    @SerialName("app_icon")
    val appIcon: String = "pchome24h",
    @SerialName("priority")
    val priority: Int = 0
)
