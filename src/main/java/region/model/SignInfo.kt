package region.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One sign of a region, as listed by the region's sign check call.
 */
@Serializable
data class SignInfo(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String
)
