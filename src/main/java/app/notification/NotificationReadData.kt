/*
 * Carries the unread count and read timestamps for one notification Type.
 */
package app.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only LastMsgTimestamp has a default, so a missing key decodes as "0", while an explicit null
 * stays null.
 */
@Serializable
data class NotificationReadData(
    @SerialName(value="Type")
    val Type: String,
    @SerialName(value="UnreadCount")
    val UnreadCount: Int,
    @SerialName(value="LastReadTimestamp")
    val LastReadTimestamp: String,
    @SerialName(value="LastMsgTimestamp")
    val LastMsgTimestamp: String? = "0"
)
