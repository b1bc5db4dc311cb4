/*
 * Holds one store activity under capitalized serial key names, with all seven keys required and a
 * nested description object; StoreActivityInfoSerializer converts it.
 */
package network.model.store

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = StoreActivityInfoSerializer::class)
data class StoreActivityInfo(
    @SerialName("ActId") val actId: String,
    @SerialName("ActName") val actName: String,
    @SerialName("StartDate") val startDate: String,
    @SerialName("EndDate") val endDate: String,
    @SerialName("Url") val url: String,
    @SerialName("Region") val region: String,
    @SerialName("Description") val description: StoreActivityDescriptionInfo
) {
    /**
     * Labels use the serial key names rather than the Kotlin property names.
     */
    override fun toString(): String =
        "StoreActivityInfo(ActId=$actId, ActName=$actName, StartDate=$startDate, EndDate=$endDate, Url=$url, Region=$region, Description=$description)"
}
