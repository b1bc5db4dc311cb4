/*
 * Data class describing one order: its number, date, status, shipping type, platform shop type and
 * web links. Every field has a default: empty strings, false, empty list, or Empty/None values.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class OrderInfoVo(
    val orderNo: String = "",
    val orderDate: String = "",
    val orderStatus: OrderStatus = OrderStatus.Empty,
    val shipType: DeliverType = DeliverType.Empty,
    val reuseBoxMsg: String = "",//回收包裝盒訊息
    val invoiceUrl: MutableList<String> = mutableListOf(),
    val refundUrl: String = "",//退貨單連結
    val refundDetailUrl: String = "",//退貨詳情連結
    val cancelRefundUrl: String = "",//取消退貨連結
    val customerQAURL: String = "",//聯絡客服問答
    val isReview: Boolean = false,//可評論
    val platShopType: PlatShopType = PlatShopType.None,
    val orderQAUrl: String = "",
    val alterAddressUrl: String = ""
)
