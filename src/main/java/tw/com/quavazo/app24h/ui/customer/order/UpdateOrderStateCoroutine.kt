/*
 * Writes a fetched OrderVo into the view model's UI state under the given status; copy keeps every
 * field not listed.
 */
package tw.com.quavazo.app24h.ui.customer.order

import app.vo2.OrderVo

fun UpdateOrderStateCoroutine(
    orderDetailViewModel: OrderViewModel2,
    orderMain: OrderVo,
    orderStatus: OrderStatus,
) {
    // The delivery type is parsed once and used by both the order info and the receiver; a missing
    // receiveInfo parses an empty string.
    val type = DeliverType.parseDeliverType(orderMain.receiveInfo?.deliverType ?: "")
    val orderInfoVo = orderMain.run {
        OrderInfoVo(
            orderId = orderId,
            orderDate = orderDate,
            orderStatus = orderStatus,
            deliverType = type,
            reusableBoxMsg = reusableBoxMsg,
            invoiceInfoList = invoiceInfoList,
            refundUrl = refundUrl,
            refundCompleteUrl = refundCompleteUrl,
            cancelRefundUrl = cancelRefundUrl ?: "",
            customerQAUrl = customerQAUrl,
            isReviews = isReviews,
            customerQARecordUrl = customerQARecordUrl,
            taxNumber = orderMain.receiveInfo?.taxNumber ?: "",
        )
    }
    // Without receiveInfo the receiver falls back to an all-default ReceiverInfo; postName and
    // address are trimmed, and a null postName becomes empty.
    val receiverInfo = orderMain.receiveInfo?.run {
        ReceiverInfo(
            receiverName = receiverName,
            receiveType = type,
            mobile = mobile,
            tel = tel,
            postName = postName?.trim() ?: "",
            address = address.trim(),
        )
    } ?: ReceiverInfo()
    // A subscription total wins over payments: with no subscription total, payWayList amounts of
    // 100 and 50 give 150 as text. hasSubscriptionInfo needs a non-blank description. Both URL
    // fields take the same fan-page URL.
    orderDetailViewModel.mutableUiState.value = orderDetailViewModel.mutableUiState.value.copy(
        orderInfo = orderInfoVo,
        totalPrice = orderMain.subscriptionInfo?.total?.toString() ?: orderMain.payWayList.sumOf { it.amount }.toString(),
        receiverInfo = receiverInfo,
        allActivityUrl = orderMain.facebookFanInfo.url,
        facebookFanUrl = orderMain.facebookFanInfo.url,
        hasSubscriptionInfo = orderMain.subscriptionInfo?.description?.isNotBlank() ?: false,
    )
}
