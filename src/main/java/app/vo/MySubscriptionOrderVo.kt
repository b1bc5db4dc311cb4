/*
 * Describes one subscription order for display, with item details, amount and count, closing
 * status and URLs for recycle, buyout and extend options.
 */
package app.vo

import tw.com.quavazo.shared24h.client.vo.member.MySubscriptionOrderStatus

/**
 * Start and end dates are nullable, so callers must handle an order without a period.
 */
data class MySubscriptionOrderVo(
    val ordId: String,
    val itemName: String,
    val itemPic: String,
    val serialNo: String,
    val amt: Int,
    val cnt: Int,
    val startDate: String?,
    val endDate: String?,
    val closingStatus: MySubscriptionOrderStatus,
    val optionRecycleUrl: String,
    val optionBuyoutUrl: String,
    val optionExtendUrl: String,
    val isSub: Boolean,
    val subStoreUrl: String
)
