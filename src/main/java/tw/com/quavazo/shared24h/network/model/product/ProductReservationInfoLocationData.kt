/*
 * Holds four required strings, Id, Area, Name and Address, serialized by the default @Serializable
 * serializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductReservationInfoLocationData(
	val Id: String,
	val Area: String,
	val Name: String,
	val Address: String,
) {
	companion object {}
}
