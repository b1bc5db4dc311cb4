/*
 * Holds the ship list a screen observes through items, a read-only view of _items. loadShipInfo
 * builds a one-entry list from its own arguments when isMultiBox is false. Otherwise it asks
 * ShipmentClient for the shipments and maps each one to name, number and tracking URL.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import tw.com.quavazo.shared24h.client.ShipmentClient
import tw.com.quavazo.app24h.ui.customer.order.ShipInfoVo as ShipInfo

class OrderShippingViewModel : ViewModel() {
    val apiClient = ShipmentClient()

    /**
     * Public and mutable, so code outside loadShipInfo can also replace the list.
     */
    val _items = MutableStateFlow<List<ShipInfo>>(emptyList())
    val items: StateFlow<List<ShipInfo>> = _items.asStateFlow()

    suspend fun loadShipInfo(
        orderNumber: String, shipNumber: String, wareHouseId: String,
        shipName: String, shipUrl: String, isMultiBox: Boolean
    ) {
        if (!isMultiBox) {
            _items.value = listOf(ShipInfo(shipName, shipNumber, shipUrl))
            return
        }
        // A null result returns early and leaves the previous list in place.
        val result = apiClient.getShipments(orderNumber, shipNumber, shipName, wareHouseId) ?: return
        _items.value = result.map { ShipInfo(it.shipName, it.shipNo, it.trackingUrl) }
    }
}
