package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode without error.
 */
@Serializable
data class Custom(
    val filteredItemCount: Int? = null,
    val recommendedCount: Int? = null,
    val position: Int? = null,
    val sortOption: String = "",
    val reviewType: String = "",
    val signType: String = "",
)
