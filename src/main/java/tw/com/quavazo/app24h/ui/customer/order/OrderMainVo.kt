package tw.com.quavazo.app24h.ui.customer.order

/**
 * 訂單列表資料 VO
 */
data class OrderMainVo(
    val orderNo: String,
    val ordType: String,
    val orderStatus: OrderStatus,
    val orderDate: String,
    val orderTitle: String,
    val orderPrice: Int,
    val shippingTime: List<*>?,
    val orderArrivalMessage: String,
    val isMultipleWarehouse: Boolean,
    val lastCompletedStatusIndex: Int,
    val orderProcessInfo: OrderProcessInfo,
    val totalShipProduct: Int,
    val shippedProduct: Int,
    val installInfo: InstallInfoVo?,
    val isReview: Boolean,
    val source: OrderSource,
)
