/*
 * Describes one bidding listing: quantity, price bounds, an untyped price-level list, and show and
 * bidding date ranges as strings.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductBiddingRowsVo(
    val id: String,
    val prodId: String,
    val qty: Int,
    val startPrice: Int,
    val basePrice: Int,
    val maxBidPrice: Int,
    val maxPrice: Int,
    val priceLevel: List<Any?>,
    val actType: String,
    val donatUnit: String,
    val type: String,
    val showStartDate: String,
    val showEndDate: String,
    val startDate: String,
    val endDate: String
)
