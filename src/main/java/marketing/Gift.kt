/*
 * Holds a gift activity's id, name and start and end dates as plain strings; SerialName maps each
 * property to a capitalized key when serialized.
 */
package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Gift(@SerialName(value = "ActId") val actId: Int, @SerialName(value = "ActName") val actName: String, @SerialName(value = "EndDate") val endDate: String, @SerialName(value = "StartDate") val startDate: String) {

    // Labels follow the serialized names.
    override fun toString(): String =
        "Gift(ActId=$actId, ActName=$actName, EndDate=$endDate, StartDate=$startDate)"
}
