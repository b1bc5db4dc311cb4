package tw.com.quavazo.app24h.ui.customer.order

import androidx.lifecycle.ViewModel
import app.vo2.OrderProductVo
import app.vo2.PayWayVo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.shared24h.client.OrderClient

/**
 * What the order detail shows: the order's info and receiver (as UpdateOrderStateCoroutine builds
 * them from the order), its total, its product lines and its pay ways.
 */
data class OrderDetailUi(
    val orderInfo: OrderInfoVo = OrderInfoVo(),
    val receiverInfo: ReceiverInfo = ReceiverInfo(),
    val totalPrice: String = "",
    val products: List<OrderProductVo> = emptyList(),
    val shipments: List<OrderShipmentLink> = emptyList(),
    val payWays: List<PayWayVo> = emptyList(),
)

/**
 * A shipped warehouse of the order, with what the shipping page's route (customer/shippingPage)
 * takes: its ship number (ORDER_SHIPPING_TIME_V2), its carrier, its lines' ship info page and
 * whether it ships in several boxes.
 */
data class OrderShipmentLink(
    val warehouseId: String,
    val shipNumber: String,
    val shipName: String,
    val shipUrl: String,
    val multiBox: Boolean,
)

/**
 * The state of OrderDetailScreen, written for it from the detail's pieces (LoadOrderCoroutine:
 * the order through OrderClient, its status by its code; UpdateOrderStateCoroutine: the info,
 * receiver and total) because OrderViewModel2, the detail's own view model, stays out of the build.
 */
class OrderDetailViewModel : ViewModel() {

    private val orderClient = OrderClient()

    private val mutableUiState = MutableStateFlow(OrderDetailUi())
    val uiState: StateFlow<OrderDetailUi> = mutableUiState.asStateFlow()

    private val loadingState = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /** Loads order [orderId]; a missing order leaves the page empty. */
    suspend fun load(orderId: String) {
        loadingState.value = true
        mutableUiState.value = OrderDetailUi()
        val orderMain = orderClient.fetchOrderVoMap(listOf(orderId), highestOC = true)?.values?.firstOrNull()
        if (orderMain != null) {
            val orderStatus = OrderStatus.entries.getOrNull(orderMain.orderStatus) ?: OrderStatus.Empty
            val type = DeliverType.parseDeliverType(orderMain.receiveInfo?.deliverType ?: "")
            mutableUiState.value = OrderDetailUi(
                orderInfo = OrderInfoVo(
                    orderNo = orderMain.orderId,
                    orderDate = orderMain.orderDate,
                    orderStatus = orderStatus,
                    shipType = type,
                    reuseBoxMsg = orderMain.reusableBoxMsg,
                    refundUrl = orderMain.refundUrl,
                    refundDetailUrl = orderMain.refundCompleteUrl,
                    cancelRefundUrl = orderMain.cancelRefundUrl ?: "",
                    customerQAURL = orderMain.customerQAUrl,
                    isReview = orderMain.isReviews,
                ),
                receiverInfo = orderMain.receiveInfo?.run {
                    ReceiverInfo(
                        receiverName = receiverName,
                        receiveType = type,
                        mobile = mobile,
                        tel = tel,
                        postName = postName?.trim() ?: "",
                        address = address.trim(),
                    )
                } ?: ReceiverInfo(),
                totalPrice = orderMain.subscriptionInfo?.getTotal()?.toString() ?: orderMain.payWay.sumOf { it.amount }.toString(),
                products = orderClient.fetchOrderProducts(orderId),
                payWays = orderMain.payWay,
                shipments = orderClient.fetchShippingTimes(orderId).let { times ->
                    orderMain.warehouseList.orEmpty().mapNotNull { warehouse ->
                        val shipNumber = times[warehouse.warehouseId]?.ShipNo
                        if (shipNumber.isNullOrBlank()) {
                            null
                        } else {
                            OrderShipmentLink(
                                warehouse.warehouseId, shipNumber, warehouse.name,
                                warehouse.orderProducts.first().shipInfoUrl, warehouse.orderProducts.any { it.isMultiBoxes },
                            )
                        }
                    }
                },
            )
        }
        loadingState.value = false
    }
}
