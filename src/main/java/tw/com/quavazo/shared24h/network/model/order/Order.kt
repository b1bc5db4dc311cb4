/*
 * Deserializes an order record from the network and converts it into the OrderVo used for display.
 * toDetail copies the fields across, turning relative URLs into absolute ones with baseUrl and
 * mapping nested records into their view objects. It then adjusts the result: it swaps in the
 * subscription refund status, picks a follow-up payment action from the pay entries and counts
 * shipped versus total products for orders that are not 24-hour. Last, it builds the invoice info
 * list, which has an early exit for subscription orders.
 */
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.client.InvoiceInfoStatus
import tw.com.quavazo.shared24h.client.vo.order.OrderProcessType
import tw.com.quavazo.shared24h.client.vo.order.OrderStatusType
import tw.com.quavazo.shared24h.client.vo.order.PayStatus
import tw.com.quavazo.shared24h.util.AppLogger
import app.vo2.FacebookFanInfoVo
import app.vo2.FunNowInfoVo
import app.vo2.InvoiceInfoVo
import app.vo2.OrderProductVo
import app.vo2.OrderVo
import app.vo2.PayWayVo
import app.vo2.SubscriptionInfoVo
import eticket.Ticket

/**
 * Integer flags such as is24H and isReviews count as true only when they equal 1. Nullable fields
 * with defaults, such as isReviews and receiveInfo, may be missing from the payload.
 */
@Serializable
data class Order(
    val `24HShipment`: Int,
    val ArrivalMsg: String,
    val ArrivalType: String,
    val CustomerQARecordUrl: String,
    val CustomerQAUrl: String,
    val DebitnoteUrl: String,
    val FacebookFanInfo: FacebookFanInfo,
    val FunNowInfo: List<FunNowInfo>,
    val InvoiceEstSendDate: String,
    val InvoiceNo: String,
    val InvoiceStatus: String,
    val InvoiceUrl: String,
    val OrderDate: String,
    val OrderId: String,
    val OrderStatus: Int,
    val OrderTime: String,
    val OrderType: String,
    val OtherInfoUrl: String,
    val Payway: List<Payway>,
    val RefundCompleteUrl: String,
    val RefundUrl: String,
    val ReusableBoxMsg: String,
    val ShipInfoUrl: String,
    val SubScriptionInfo: SubScriptionInfo?,  // 訂閱制資訊
    val Total: Int,
    val FirstProdName: String?, // 商品名稱或訂閱制名稱
    val WhlCnt: Int,
    val is24H: Int,
    //是否為純電子到券
    val isAllEticket: Boolean,
    val isEticket: Boolean,
    val isPca: Int,
    val isReviews: Int? = 0,
    val CancelRefundUrl: String?,
    // 訂單總共有幾個商品，訂單內商品合併顯示時會用到
    val productTotal: Int?,
    // 第一個商品圖片
    val firstItemPic: String?,
    val receiveInfo: ReceiveInfo? = null
) {
    /**
     * Prefix for relative paths in the URL fields. toDetail applies it to non-empty values, and
     * for most fields only when the value does not already start with http.
     */
    val baseUrl: String = "https://member.store.example"

    /**
     * Builds the OrderVo and then mutates it in order: status, process type, product counts,
     * invoice list. The given ticket list is attached unchanged.
     */
    fun toDetail(list: List<Ticket>): OrderVo {
        // A positive subscription total takes priority; otherwise the pay amounts are summed. For
        // example, with no subscription info and pay amounts 300 and 200 the total is 500, and a
        // subscription Total of 0 also falls back to the sum.
        val total = SubScriptionInfo?.Total?.takeIf { it > 0 } ?: Payway.sumOf { it.amount }
        // InvoiceUrl is prefixed whenever it is non-empty. RefundCompleteUrl, RefundUrl,
        // ShipInfoUrl and CancelRefundUrl are prefixed only when they do not start with http. So
        // "/refund/1" becomes baseUrl + "/refund/1", while a value beginning with http stays as it
        // is.
        val orderVo= OrderVo(
            orderDate = OrderDate,
            orderId = OrderId,
            orderStatus = OrderStatus,
            orderTime = OrderTime,
            orderType = OrderType,
            otherInfoUrl = OtherInfoUrl,
            total = total,
            firstProdName = FirstProdName ?: "",
            whlCnt = WhlCnt,
            is24HShipment = `24HShipment`,
            is24H = is24H == 1,
            arrivalMsg = ArrivalMsg,
            arrivalType = ArrivalType,
            invoiceEstSendDate = InvoiceEstSendDate,
            invoiceNo = InvoiceNo,
            invoiceStatus = InvoiceStatus,
            invoiceUrl = if (InvoiceUrl.isNotEmpty()) "$baseUrl$InvoiceUrl" else InvoiceUrl,
            refundCompleteUrl = if (RefundCompleteUrl.isNotEmpty() && !"^http.*".toRegex().matches(RefundCompleteUrl)) "$baseUrl$RefundCompleteUrl" else RefundCompleteUrl,
            refundUrl = if (RefundUrl.isNotEmpty() && !"^http.*".toRegex().matches(RefundUrl)) "$baseUrl$RefundUrl" else RefundUrl,
            customerQARecordUrl = CustomerQARecordUrl,
            customerQAUrl = if (CustomerQAUrl.isNotEmpty()) "$baseUrl$CustomerQAUrl" else CustomerQARecordUrl,
            payWay = ArrayList(Payway.map {
                PayWayVo(
                    it.amount,
                    it.payStatus,
                    it.payType,
                    it.paymentUrl,
                    it.period,
                    it.isShowCRDUrl
                )
            }),
            debitNoteUrl = DebitnoteUrl,
            isPca = isPca,
            subscriptionInfo = SubScriptionInfo?.run {
                // Runs only when SubScriptionInfo is non-null; otherwise subscriptionInfo stays
                // null.
                SubscriptionInfoVo(
                    total = this.Total,
                    amt = Amt,
                    cnt = Cnt,
                    text = Text
                )
            },
            facebookFanInfo = FacebookFanInfo.run {
                // FacebookFanInfo is non-null, so this mapping always runs.
                FacebookFanInfoVo(
                    button = Button,
                    text = Text,
                    url = Url
                )
            },
            funNowInfo = ArrayList(FunNowInfo.map {
                FunNowInfoVo(
                    branchName = it.BranchName,
                    prodName = it.ProdName,
                    bookingDtm = it.BookingDtm,
                    redeemCode = it.RedeemCode,
                    remark = it.Remark
                )
            }),
            reusableBoxMsg = ReusableBoxMsg,
            shipInfoUrl = if (ShipInfoUrl.isNotEmpty() && !"^http.*".toRegex().matches(ShipInfoUrl)) "$baseUrl$ShipInfoUrl" else ShipInfoUrl,
            isAllETicket = isAllEticket,
            isETicket = isEticket,
            ticketList = list,
            isReviews = isReviews == 1,
            cancelRefundUrl = if (CancelRefundUrl?.isEmpty() == false && !"^http.*".toRegex().matches(
                    CancelRefundUrl
                )
            ) "$baseUrl$CancelRefundUrl" else CancelRefundUrl,
            productTotal = productTotal,
            firstItemPic = firstItemPic,
            receiveInfo = receiveInfo

        )
        // "BC0" marks a subscription order
        if (orderVo.orderType == "BC0" && orderVo.orderStatus == OrderStatusType.REFUND.value) orderVo.orderStatus = OrderStatusType.SUBSCRIPTION_REFUND.value
        // Each pay entry is checked in turn, so a later matching entry overwrites the process type
        // and URL set by an earlier one. Entries with a blank URL are skipped.
        orderVo.payWay.forEach { payWayVo ->
            val tempUrl = payWayVo.paymentUrl.trim()
            // Emptiness is tested on the trimmed copy, but the untrimmed URL is what gets stored.
            val paymentUrl = payWayVo.paymentUrl
            if (tempUrl.isNotEmpty()) {
                when (payWayVo.payStatus) {
                    // An installment application on a subscription order is shown as subscription
                    // info instead of an installment action.
                    PayStatus.FNP_APPLY_INSTALLMENT.id -> {
                        if (orderVo.orderType == "BC0") {
                            orderVo.orderProcessType = OrderProcessType.SUBSCRIPTION_INFO
                        } else {
                            orderVo.orderProcessType = OrderProcessType.FNP_APPLY_INSTALLMENT
                        }
                        orderVo.orderProcessUrl = paymentUrl
                    }

                    PayStatus.RE_PAY.id -> {
                        orderVo.orderProcessType = OrderProcessType.RE_PAY
                        // Repayment links are redirected by swapping the "/fsindex/" path segment
                        // for "/fsm/".
                        orderVo.orderProcessUrl = paymentUrl.replace("/fsindex/", "/fsm/")
                    }

                    else -> Unit
                }
            }
        }

        AppLogger.logDebug("", "${orderVo.orderId} - orderVo.is24H: ${orderVo.is24H}")
        // The status text must match a character class built from the COMPLETE and PROCESS ids, so
        // only single-character statuses can pass. Only orders that are not 24-hour get shipment
        // counts.
        if ("[${OrderStatusType.COMPLETE.id},${OrderStatusType.PROCESS.id}]".toRegex().matches(orderVo.orderStatus.toString())
            && !orderVo.is24H
        ) {
            // is all non 24h orders is ready to shipped
            val flattenedOrderProducts = ArrayList<OrderProductVo>()
            // This is skipped when warehouseList is null. A product with combined items counts one
            // per item, otherwise it counts as one. For example, a product with 3 combined items
            // plus one plain product adds 4. The counters use +=, so they add to whatever values
            // OrderVo already holds.
            orderVo.warehouseList?.forEach { warehouse ->
                warehouse.orderProducts.forEach { product ->
                    if(product.combinedProdItems.size > 0) {
                        orderVo.totalNon24hProdCnt += product.combinedProdItems.size
                    } else {
                        orderVo.totalNon24hProdCnt += 1
                    }
                }

                // A product counts as shipped only if its ship type is neither NotShipment nor
                // PreOrder and it has a ship date.
                val flattenedOrderProduct = warehouse.orderProducts
                    .filter { it.shipType != "NotShipment" && it.shipType != "PreOrder" && it.shipDate.isNotEmpty() }
                flattenedOrderProducts.addAll(flattenedOrderProduct)
            }
            flattenedOrderProducts.forEach { product ->
                if(product.combinedProdItems.size > 0) {
                    orderVo.shippedNon24hProdCnt += product.combinedProdItems.size
                } else {
                    orderVo.shippedNon24hProdCnt += 1
                }
            }
            AppLogger.logDebug("Order", "orderid: ${orderVo.orderId} ; shippedNon24hProdCnt: ${orderVo.shippedNon24hProdCnt} ; totalNon24hProdCnt: ${orderVo.totalNon24hProdCnt}")
        }

        // Build the invoice info list; subscription orders only get the subscription invoice entry
        val combinedInvoiceList = orderVo.invoiceInfoList
        // The lookup returns null for an invoice status that has no entry in the map.
        val invoiceInfoStatus = InvoiceInfoStatus.map[orderVo.invoiceStatus]
        // A null lookup also differs from EMPTY, so a subscription order with an unknown status
        // still takes this branch.
        if (invoiceInfoStatus != InvoiceInfoStatus.EMPTY && orderVo.orderType == "BC0") {
            val invoiceInfoVo = InvoiceInfoVo(
                InvoiceInfoStatus.SUBSCRIPTION_INVOICE,
                InvoiceInfoStatus.SUBSCRIPTION_INVOICE.text
            )
            combinedInvoiceList.add(invoiceInfoVo)
            // Returning here means subscription orders get no status, e-invoice, debit note or
            // send-date entries.
            return orderVo
        }
        // A status entry is added only when the status is known and has display text.
        if (invoiceInfoStatus != null && invoiceInfoStatus.text.isNotEmpty()) {
            combinedInvoiceList.add(
                InvoiceInfoVo(
                    invoiceInfoStatus,
                    invoiceInfoStatus.text
                )
            )
        }

        // This checks the already prefixed URL, so it is added whenever the raw InvoiceUrl was
        // non-empty.
        if(orderVo.invoiceUrl.isNotEmpty()) {
            val invoiceInfoVo = InvoiceInfoVo(
                InvoiceInfoStatus.EINVOICE_URL,
                InvoiceInfoStatus.EINVOICE_URL.text,
                orderVo.invoiceUrl
            )
            combinedInvoiceList.add(invoiceInfoVo)
        }
        if(orderVo.debitNoteUrl.isNotEmpty()) {
            combinedInvoiceList.add(
                InvoiceInfoVo(
                    InvoiceInfoStatus.DEBIT_NOTE_URL,
                    InvoiceInfoStatus.DEBIT_NOTE_URL.text,
                    orderVo.debitNoteUrl
                )
            )
        }

        if (orderVo.invoiceEstSendDate.isNotEmpty()) {
            // The value must split into exactly three parts on "/". For y/07/15, "07" fills {m}
            // and "15" fills {d}. Any other number of parts adds nothing.
            val dateParts = orderVo.invoiceEstSendDate.split("/")
            if (dateParts.size == 3) {
                val re = InvoiceInfoStatus.GOING_TO_TO_SEND.text.replace("{m}", dateParts[1])
                    .replace("{d}", dateParts[2])
                combinedInvoiceList.add(InvoiceInfoVo(InvoiceInfoStatus.GOING_TO_TO_SEND, re))
            }
        } else {
            // When there is no send date and a shipment-invoice entry exists, the whole list is
            // rebuilt from the pay types. Everything added above, including the URL entries, is
            // discarded.
            val filter = combinedInvoiceList.filter { it.status == InvoiceInfoStatus.SHIPMENT_INV }
            if (filter.isNotEmpty()) {
                // Replace the entries with the ones matching the pay types
                combinedInvoiceList.clear()
                // matches() needs the whole pay type to match, so it catches exactly Voucher,
                // Deposit or PP.
                val regex = """Voucher|Deposit|PP$""".toRegex()
                orderVo.payWay.forEach {
                    // The first pay type whose mapping exists is always added, even if it is
                    // Voucher, Deposit or PP. Once the list is non-empty, those three types are
                    // skipped. For example, Deposit then Voucher adds only Deposit, provided
                    // Deposit is in the map.
                    if (combinedInvoiceList.isNotEmpty()) {
                        if (!regex.matches(it.payType)) {
                            val status = InvoiceInfoStatus.map[it.payType]
                            status?.let {
                                combinedInvoiceList.add(InvoiceInfoVo(status, status.text))
                            }
                        }
                    } else {
                        // Pay types with no map entry add nothing and leave the list empty, so the
                        // next pay type is also taken unfiltered.
                        val status = InvoiceInfoStatus.map[it.payType]
                        status?.let {
                            combinedInvoiceList.add(InvoiceInfoVo(status, status.text))
                        }
                    }
                }
            }
        }
        return orderVo
    }
}
