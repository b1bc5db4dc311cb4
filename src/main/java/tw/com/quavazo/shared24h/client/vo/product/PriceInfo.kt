/*
 * Pairs a price to show with a deleted price; either may be null.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class PriceInfo(
    val showPriceVo: PriceVo?,
    val deletedPriceVo: PriceVo?
)
