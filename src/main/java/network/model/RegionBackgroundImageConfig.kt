package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without defaults every key is required; target and color may hold null.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.RegionBackgroundImageConfig")
data class RegionBackgroundImageConfig(
    val display: Boolean,
    val target: String?,
    val images: RegionBackgroundImageDataConfig,
    val color: String?
)

/** The plugin-generated serializer of RegionBackgroundImageConfig, under the name the hand-written serializers use. */
val RegionBackgroundImageConfigSerializer = RegionBackgroundImageConfig.serializer()
