package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.Serializable

/**
 * The common head of a tracked event: its id, name and timestamp. Every field has a default, so
 * a payload without any of the keys still decodes.
 */
@Serializable(with = BaseSerializer::class)
data class Base(
    val eventId: String = "",
    val eventName: String = "",
    val timestamp: Long = 0L,
)
