/*
 * Describes one splash entry with its images, colour, display window and priority; fields without
 * defaults must be present when decoding.
 */
package remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class SplashItem(
    val id: String,
    val version: Int,
    val minAppVersion: String,
    val appIcon: String? = null,
    val imageSource: String,
    val lottieSource: String? = null,
    val backgroundColor: String? = null,
    val startTime: String,
    val endTime: String,
    val priority: Int,
)
