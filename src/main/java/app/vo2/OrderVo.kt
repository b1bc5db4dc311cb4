/*
 * Data class carrying one order's details: status, totals, invoice, payment and shipping data,
 * link fields, per-warehouse lists and tickets. Most fields are required. The ones with defaults
 * may be left out when constructing, but isReviews and the fields after it have no defaults, so
 * skipping a defaulted field means passing those later ones by name.
 */
package app.vo2

import tw.com.quavazo.shared24h.client.vo.order.OrderProcessType
import tw.com.quavazo.shared24h.network.model.order.ReceiveInfo
import eticket.Ticket

/**
 * The var fields (orderStatus, orderProcessType, orderProcessUrl, the two non-24h counts and
 * shippingItemListForOrderListpage) can change after construction and, as constructor properties,
 * this also changes equals and hashCode. invoiceInfoList is a val, but its list can be edited in
 * place, and each instance gets a fresh default ArrayList.
 */
data class OrderVo(
    val orderDate: String,
    val orderId: String,
    var orderStatus: Int,
    val orderTime: String,
    val orderType: String,
    val otherInfoUrl: String,
    val total: Int,
    val firstProdName: String,
    val whlCnt: Int,
    val is24HShipment: Int,
    val is24H: Boolean,
    val arrivalMsg: String,
    val arrivalType: String,
    val invoiceEstSendDate: String,
    val invoiceNo: String,
    val invoiceStatus: String,
    val invoiceUrl: String,
    val refundCompleteUrl: String,
    val refundUrl: String,
    val customerQARecordUrl: String,
    val customerQAUrl: String,
    val payWay: ArrayList<PayWayVo>,
    val debitNoteUrl: String,
    val isPca: Int,
    val subscriptionInfo: SubscriptionInfoVo?,
    val facebookFanInfo: FacebookFanInfoVo,
    val funNowInfo: ArrayList<FunNowInfoVo>,
    val reusableBoxMsg: String,
    val shipInfoUrl: String,
    val isAllETicket: Boolean,
    val isETicket: Boolean,
    var orderProcessType: OrderProcessType = OrderProcessType.NORMAL_ORDER,
    var orderProcessUrl: String? = null,
    val warehouseList: List<OrderWarehouseVo>? = null,
    var totalNon24hProdCnt: Int = 0,
    var shippedNon24hProdCnt: Int = 0,
    val extraServiceTitle: String? = null,
    val extraServiceInfo: Any? = null,
    val extraServiceButton: Any? = null,
    val invoiceInfoList: MutableList<InvoiceInfoVo> = ArrayList(),
    var shippingItemListForOrderListpage: List<Any>? = null,
    val isReviews: Boolean,
    val cancelRefundUrl: String?,
    val productTotal: Int?,
    val firstItemPic: String?,
    val receiveInfo: ReceiveInfo?,
    val ticketList: List<Ticket> = emptyList(),
)
