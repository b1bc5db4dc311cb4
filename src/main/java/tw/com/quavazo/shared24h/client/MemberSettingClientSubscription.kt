package tw.com.quavazo.shared24h.client

import app.vo.MySubscriptionOrderVo
import kotlinx.serialization.json.JsonPrimitive
import network.model.member.MySubscription
import network.model.member.MySubscriptionOrder
import tw.com.quavazo.shared24h.client.vo.member.MySubscriptionOrderStatus
import tw.com.quavazo.shared24h.util.AppLogger

// The member-settings calls of my subscriptions and life pay (MemberApi's MY_SUBSCRIPTION* and PI
// calls), beside MemberSettingClient's own members.

/**
 * One page of my subscription orders: the ids of page [page] (1-based, [pageSize] a page) of the
 * ending or in-progress list, then the orders of those ids, in the list's order. Null when the
 * list can't be read.
 */
suspend fun MemberSettingClient.fetchSubscriptionOrders(isEnding: Boolean, page: Int, pageSize: Int): List<MySubscriptionOrderVo>? {
    val offset = (page - 1).coerceAtLeast(0) * pageSize
    val list = api.fetchMySubscriptionPage(isEnding, offset, pageSize) as? MySubscription ?: return null
    // Each row names its order by "OrdId" (guessed key of the list rows).
    val ids = list.Rows.orEmpty().mapNotNull { row -> (row["OrdId"] as? JsonPrimitive)?.content }
    if (ids.isEmpty()) return emptyList()
    @Suppress("UNCHECKED_CAST")
    val orders = api.fetchMySubscriptionOrders(ids) as? Map<String, MySubscriptionOrder> ?: return emptyList()
    return ids.mapNotNull { id -> orders[id]?.let(::toSubscriptionOrderVo) }
}

/** The payment page of subscription order [ordId]; null when the server gives none or fails. */
suspend fun MemberSettingClient.fetchSubscriptionPaymentUrl(ordId: String): String? =
    try {
        api.fetchMySubscriptionPaymentUrl(ordId) as? String
    } catch (e: Exception) {
        AppLogger.logError("[ShareLib][MemberSettingClient]", "fetchSubscriptionPaymentUrl", e)
        null
    }

/** The life-pay (PI wallet) page to open: the redirect of the PI bind call; null without one (guessed call). */
suspend fun MemberSettingClient.fetchPaymentBin(): String? =
    api.piAppBind()?.RedirectUrl?.takeIf { it.isNotBlank() }

private fun toSubscriptionOrderVo(order: MySubscriptionOrder): MySubscriptionOrderVo {
    val option = order.closingOption
    return MySubscriptionOrderVo(
        ordId = order.ordId,
        itemName = order.itemName,
        itemPic = order.itemPic,
        serialNo = order.serialNo,
        amt = order.amt,
        cnt = order.cnt,
        startDate = order.expires?.StartDtm,
        endDate = order.expires?.EndDtm,
        closingStatus = MySubscriptionOrderStatus.from(option.Status),
        optionRecycleUrl = option.OptionLink.RecycleUrl,
        optionBuyoutUrl = option.OptionLink.BuyoutUrl,
        optionExtendUrl = option.OptionLink.ExtendUrl,
        isSub = option.isSub == 1,
        subStoreUrl = option.SubStoreUrl,
    )
}
