package pageapi

import app.ui.vo.PromotionVo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import remoteconfig.IntOrBoolean

/**
 * PascalCase wire keys. Description, IsDisplayRegion and Region have no default, so they need a
 * key in the input unless the format treats absent nullables as null.
 */
@Serializable
data class Promotion(
    @SerialName("ActId") val actId: String = "",
    @SerialName("ActName") val actName: String = "",
    @SerialName("Description") val description: Description?,
    @SerialName("EndDate") val endDate: String = "",
    @SerialName("IsDisplayRegion") val isDisplayRegion: IntOrBoolean?,
    @SerialName("Region") val region: String?,
    @SerialName("StartDate") val startDate: String = "",
    @SerialName("Url") val url: String = ""
) {
    fun toDomainModel(): PromotionVo {
        // An integer flag counts as true only when it equals 1. Any other number, such as 0, 2 or
        // -1, maps to false.
        return PromotionVo(
            actId = actId,
            actName = actName,
            endDate = endDate,
            isDisplayRegion = when (isDisplayRegion) {
                is IntOrBoolean.Int -> isDisplayRegion.value == 1
                is IntOrBoolean.Bool -> isDisplayRegion.value
                // An absent flag stays null rather than false, so the view object can tell "not
                // sent" from "off".
                null -> null
            },
            region = region,
            startDate = startDate,
            url = url,
            descriptionDetail = description?.detail,
            descriptionFull = description?.full,
            descriptionMin = description?.min,
            descriptionShort = description?.shortText
        )
    }

    /**
     * Prints wire key names, not property names.
     */
    override fun toString(): String =
        "Promotion(ActId=$actId, ActName=$actName, Description=$description, EndDate=$endDate, " +
            "IsDisplayRegion=$isDisplayRegion, Region=$region, StartDate=$startDate, Url=$url)"
}
