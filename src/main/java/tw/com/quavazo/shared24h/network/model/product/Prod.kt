/*
 * Holds one product record for kotlinx.serialization: prices are whole numbers, category and
 * coupon ids come as string lists, and the last three fields accept null.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
data class Prod(
    val Author: String,
    val BU: String,
    val Brand: String,
    val CouponActId: List<String>,
    val Describe: String,
    val Id: String,
    val Name: String,
    val OriginPrice: Int,
    val PCateId: List<String>,
    val PicB: String,
    val PicS: String,
    val Price: Int,
    val PublishDate: String,
    val isNC17: Int,
    val isPChome: Int,
    val ratingValue: Double?,
    val reviewCount: Int?,
    val isBook: Int?
)
