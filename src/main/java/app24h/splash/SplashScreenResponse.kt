/*
 * Wraps the splash array, so a JSON object holding it decodes into a list of SplashScreenItem.
 */
package app24h.splash

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.app24h.model.SplashScreenResponse")
data class SplashScreenResponse(
    @SerialName("splash")
    val splash: List<SplashScreenItem>
)
