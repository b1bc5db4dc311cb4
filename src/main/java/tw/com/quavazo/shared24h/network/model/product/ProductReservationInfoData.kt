/*
 * Describes reservation choices for one item, with locations decoded as nested objects and the
 * other choices as lists.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductReservationInfoData(
    val Id: String,
    val Area: List<String>,
    val Location: List<ProductReservationInfoLocationData>,
    val Date: List<String>,
    val TimePeriod: List<String>,
    val Option: String
)
