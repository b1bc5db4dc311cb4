package tw.com.quavazo.shared24h.client

import tw.com.quavazo.app24h.ui.customer.order.ShipInfoVo
import tw.com.quavazo.shared24h.network.api.OrderApi
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * 分箱出貨：一個倉別的各箱配送資訊（[OrderApi.fetchMultiBoxShipInfo]）。
 */
class ShipmentClient : BaseClient() {

    private val logTag = "[ShareLib][ShipmentClient]"

    private val orderApi: OrderApi by lazy { OrderApi(networkClient, emptyMap()) }

    /**
     * The boxes of warehouse [wareHouseId] of order [orderNumber], one [ShipInfoVo] a box; null when
     * the request fails. The reply keys its boxes by warehouse (guess) and carries no tracking URL,
     * so each box has an empty one. Guess: Text1 is the box's carrier (blank: [shipName]) and Text2
     * its ship number (blank: [shipNumber]).
     */
    suspend fun getShipments(orderNumber: String, shipNumber: String, shipName: String, wareHouseId: String): List<ShipInfoVo>? = try {
        orderApi.fetchMultiBoxShipInfo(orderNumber)[wareHouseId].orEmpty().map {
            ShipInfoVo(it.Text1.ifBlank { shipName }, it.Text2.ifBlank { shipNumber }, "")
        }
    } catch (e: Exception) {
        AppLogger.logError(logTag, "getShipments", e)
        null
    }
}
