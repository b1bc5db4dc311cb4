/*
 * Serializable bid record; each field defaults to empty text when absent.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class BiddingHistoryVo(
    val memberId: String = "",
    val biddingPrice: String = "",
    val biddingDate: String = "",
)
