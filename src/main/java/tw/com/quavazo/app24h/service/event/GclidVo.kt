package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to an empty id and a zero timestamp.
 */
@Serializable
internal data class GclidVo(
    val gclId: String = "",
    val timestamp: Long = 0L
)
