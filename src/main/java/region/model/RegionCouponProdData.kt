/*
 * Describes one product entry of RegionCouponData.Prods. Each property is read from the JSON key
 * named in its SerialName.
 */
package region.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so a missing key or a null value fails decoding
 * of the whole list. Flag types differ: isSpec, isEbook and isSubscription are Int, but
 * isPreOrder24h, isWarranty, isFresh and isO2O are String. Compare each flag by its declared type.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.region.RegionCouponProdData")
public data class RegionCouponProdData(
    @SerialName("Id") val Id: String,
    @SerialName("StoreId") val StoreId: String,
    @SerialName("PicS") val PicS: String,
    @SerialName("PicB") val PicB: String,
    @SerialName("Name") val Name: String,
    @SerialName("Nick") val Nick: String,
    @SerialName("Price") val Price: Int,
    @SerialName("isSpec") val isSpec: Int,
    @SerialName("Author") val Author: String,
    @SerialName("Brand") val Brand: String,
    @SerialName("PublishDate") val PublishDate: String,
    @SerialName("isPreOrder24h") val isPreOrder24h: String,
    @SerialName("isWarranty") val isWarranty: String,
    @SerialName("isFresh") val isFresh: String,
    @SerialName("ShipType") val ShipType: String,
    @SerialName("isO2O") val isO2O: String,
    @SerialName("isEbook") val isEbook: Int,
    @SerialName("isSubscription") val isSubscription: Int,
    @SerialName("Subscription") val Subscription: Int,
)
