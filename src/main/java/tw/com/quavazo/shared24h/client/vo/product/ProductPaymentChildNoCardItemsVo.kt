/*
 * Holds a no-card payment line: a prefix, two text parts and an integer amount.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductPaymentChildNoCardItemsVo(
    val prefix : String,
    val text1 : String,
    val text2 : String,
    val amount : Int
)
