/*
 * Holds token update strings and a string-to-string TypeData map, with a serializer generated from
 * the annotation.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable
data class UpdateTokenData(
    val Id: String,
    val DeviceToken: String,
    val FcmToken: String,
    val isDevicePush: String,
    val source: String,
    val Timestamp: String,
    val TypeData: Map<String, String>,
)
