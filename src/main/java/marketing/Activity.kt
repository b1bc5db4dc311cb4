/*
 * Holds one marketing activity as read from or written to a serialized form: five nullable strings
 * and a nullable description, with ActivitySerializer doing the encoding and decoding under the
 * listed serial names.
 */
package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import marketing.MarketActivityDescription as MarketingActivityDescription
import marketing.MarketActivityDescriptionSerializer as MarketingActivityDescriptionSerializer

@Serializable(with = ActivitySerializer::class)
data class Activity(
    @SerialName("ActId")
    val actId: String?,
    @SerialName("ActName")
    val actName: String?,
    @SerialName("EndDtm")
    val endDtm: String?,
    @SerialName("StartDtm")
    val startDtm: String?,
    @SerialName("Url")
    val url: String?,
    @SerialName("Description")
    val description: MarketingActivityDescription?
) {
    /**
     * Prints the serial names rather than the property names.
     */
    override fun toString(): String =
        "Activity(ActId=$actId, ActName=$actName, EndDtm=$endDtm, StartDtm=$startDtm, Url=$url, Description=$description)"

    companion object {

    }
}
