/*
 * Holds one product's bidding state as a serializable value: prices, price steps, bid and activity
 * types, time strings and history, all defaulted so absent keys decode to empty values.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class BiddingDataVo(
    val qty: Int = 0,
    val startPrice: Int = 0,
    val basePrice: Int = 0,
    val maxBidPrice: Int = 0,
    val maxPrice: Int = 0,
    val priceLevel: List<Int> = emptyList(),
    val actType: BidActEnum = BidActEnum.GENERAL,
    val bidType: BidType = BidType.NONE,
    val donatUnit: String = "",
    val serverTime: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val biddingHistoryList: List<BiddingHistoryVo> = emptyList(),
    val biddingId: String = ""
)
