/*
 * Holds one pick entry's id with an integer amount and fee.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductShippingTagPickDataVo(
    val id: String,
    val amount: Int,
    val fee: Int,
)
