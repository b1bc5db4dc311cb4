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
