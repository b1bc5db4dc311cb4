/*
 * Holds one decoded result page: the TotalRows count and the Prods list, which are decoded
 * separately and never checked against each other.
 */
package region.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.region.RegionCouponData")
public data class RegionCouponData(
    @SerialName("TotalRows") val TotalRows: Int,
    @SerialName("Prods") val Prods: List<RegionCouponProdData>,
)
