/*
 * Models one entry of BlockData.items for kotlinx.serialization.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, label and icon have no defaults, so input lacking any of them fails to decode. Every other
 * property becomes null when absent.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.BlockItem")
data class BlockItem(
    val id: String,
    val label: String,
    val icon: String,
    val iconSrc: String? = null,
    val url: String? = null,
    val botUrl: String? = null,
    val firebaseEvent: String? = null
)
