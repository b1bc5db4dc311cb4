package remoteconfig

import kotlinx.serialization.Serializable

/** The splash config: the splash screens this app version may show, by priority. */
@Serializable
data class SplashConfig(
    val splash: List<SplashItem> = emptyList(),
)
