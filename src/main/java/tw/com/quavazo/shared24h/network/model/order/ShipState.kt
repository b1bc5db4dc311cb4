/*
 * Holds one shipment status entry as four required strings, coded by ShipStateSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.Serializable

@Serializable(with = ShipStateSerializer::class)
data class ShipState(
    val BranchName: String,
    val SendDate: String,
    val SendTime: String,
    val Status: String,
)
