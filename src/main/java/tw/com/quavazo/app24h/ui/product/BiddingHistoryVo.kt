package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

/**
 * 出價紀錄
 */
@Serializable
data class BiddingHistoryVo(
    val memberId: String = "",
    val biddingPrice: String = "",
    val biddingDate: String = "",
)
