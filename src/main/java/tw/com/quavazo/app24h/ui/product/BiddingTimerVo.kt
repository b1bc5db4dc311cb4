/*
 * Serializable countdown value: hour, min and sec strings, startTime and biddingStatus, all
 * defaulted to empty or NONE.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class BiddingTimerVo(
    val hour: String = "",
    val min: String = "",
    val sec: String = "",
    val startTime: String = "",
    val biddingStatus: BidType = BidType.NONE
)
