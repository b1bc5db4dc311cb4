/*
 * Holds the image strings nested under RegionBackgroundImageConfig.images.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three properties has a default, so the generated serializer requires each key even
 * though its value may be null.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.RegionBackgroundImageDataConfig")
data class RegionBackgroundImageDataConfig(
    val tablet: String?,
    val tiny: String?,
    @SerialName("default")
    val default: String?
)
