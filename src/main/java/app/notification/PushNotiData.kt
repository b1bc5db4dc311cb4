/*
 * Pairs a notification Type with an isPush flag that is held as a string, not a Boolean.
 */
package app.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushNotiData(
    @SerialName(value = "Type")
    val Type: String,
    @SerialName(value = "isPush")
    val isPush: String,
)
