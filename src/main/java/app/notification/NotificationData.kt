/*
 * Holds one notification record that is decoded with kotlinx.serialization, each property mapped
 * to a JSON key of the same name and capitalization.
 */
package app.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default Json settings every key must be present; only Id,
 * OrderId, ProdId and TaskId accept null.
 */
@Serializable
data class NotificationData(
    @SerialName(value = "Content")
    val Content: String,
    @SerialName(value = "CreateDate")
    val CreateDate: String,
    @SerialName(value = "Id")
    val Id: String?,
    @SerialName(value = "OrderId")
    val OrderId: String?,
    @SerialName(value = "ProdId")
    val ProdId: String?,
    @SerialName(value = "PushType")
    val PushType: String,
    @SerialName(value = "Subject")
    val Subject: String,
    @SerialName(value = "TaskId")
    val TaskId: String?,
    @SerialName(value = "Timestamp")
    val Timestamp: String,
    @SerialName(value = "Type")
    val Type: String,
    @SerialName(value = "Url")
    val Url: String,
)
