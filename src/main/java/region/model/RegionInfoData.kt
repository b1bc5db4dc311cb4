/*
 * Decodes one record, including its required Extra key, which decodes as a nested
 * RegionInfoExtraData in the same pass.
 */
package region.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The key here is isEBook, but RegionCouponProdData uses isEbook, so each class must keep its own
 * casing.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.region.RegionInfoData")
public data class RegionInfoData(
    @SerialName("Id") val Id: String,
    @SerialName("Name") val Name: String,
    @SerialName("isVip") val isVip: Int,
    @SerialName("isPick") val isPick: Int,
    @SerialName("Extra") val Extra: RegionInfoExtraData,
    @SerialName("isClothing") val isClothing: Int,
    @SerialName("isEBook") val isEBook: Int,
)
