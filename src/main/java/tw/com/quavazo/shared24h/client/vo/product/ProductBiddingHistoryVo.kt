/*
 * Wraps a list of bid rows with a total count kept as text.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductBiddingHistoryVo(
    val totalRows: String,
    val rows: ArrayList<ProductBiddingHistoryRowsVo>
)
