/*
 * Holds the Extra object of RegionInfoData, with Amount and Fee kept as strings, so arithmetic
 * needs parsing first.
 */
package region.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.region.RegionInfoExtraData")
public data class RegionInfoExtraData(
    @SerialName("Amount") val Amount: String,
    @SerialName("Fee") val Fee: String,
)
