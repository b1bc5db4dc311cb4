/*
 * Holds one bid in a product's bidding history; isLoginBid is an Int.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductBiddingHistoryRowsVo(
    val memberId: String,
    val bidPriceId: String,
    val biddingPrice: String,
    val biddingDate: String,
    val isLoginBid: Int
)
