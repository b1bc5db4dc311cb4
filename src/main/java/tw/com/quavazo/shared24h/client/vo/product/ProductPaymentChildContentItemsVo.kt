/*
 * Holds one line of payment content: a title, a text and an integer amount.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductPaymentChildContentItemsVo(
    val title : String,
    val text : String,
    val amount : Int
)
