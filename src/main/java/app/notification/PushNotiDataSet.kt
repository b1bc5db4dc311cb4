/*
 * Groups a ValidToken string with a Setting list of PushNotiData entries, and both keys are
 * required when decoding.
 */
package app.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushNotiDataSet(
    @SerialName(value = "ValidToken")
    val ValidToken: String,
    @SerialName(value = "Setting")
    val Setting: List<app.notification.PushNotiData>,
)
