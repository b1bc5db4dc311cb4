/*
 * Four required strings, read and written by the default serializer that @Serializable provides,
 * under the capitalized names given by @SerialName.
 */
package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PCoin(
    @SerialName("ActId") val actId: String,
    @SerialName("ActName") val actName: String,
    @SerialName("EndDtm") val endDtm: String,
    @SerialName("StartDtm") val startDtm: String
) {
    override fun toString(): String = "PCoin(ActId=$actId, ActName=$actName, EndDtm=$endDtm, StartDtm=$startDtm)"
}
