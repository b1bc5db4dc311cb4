/*
 * Holds one shipment's tracking record: eleven required strings, an InstallInfo JSON value that
 * may be null but must be present, and two optional times that default to null. It is coded by
 * ShippingItemSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.Serializable

@Serializable(with = ShippingItemSerializer::class)
data class ShippingItem(
    val ShipNo: String,
    val Id: String,
    val OrdType: String,
    val OrderTime: String,
    val EstimateTime: String,
    val PickUpTime: String,
    val TallyTime: String,
    val SendTime: String,
    val FirstArrivalTime: String,
    val ArrivalTime: String,
    val ShowClaimUrl: String,
    val InstallInfo: kotlinx.serialization.json.JsonElement?,
    val DeliveredTime: String? = null,
    val DeliveringTime: String? = null,
)
