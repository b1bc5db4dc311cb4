package network.model

import kotlinx.serialization.Serializable

/**
 * Only id, label and icon are required; any other absent key decodes to null.
 */
@Serializable
data class BlockItem(
    val id: String,
    val label: String,
    val icon: String,
    val iconSrc: String? = null,
    val url: String? = null,
    val botUrl: String? = null,
    val firebaseEvent: String? = null,
)
