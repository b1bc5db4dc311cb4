/*
 * Holds one integer price tagged with a PriceType value.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class PriceVo(
    val price: Int,
    val priceType: PriceType,
)
