/*
 * Holds the root payment view: a show flag, an untyped activity list, nested payment items and a
 * content string.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductPaymentVo(
    val showContent : Boolean,
    val activityStrList :  ArrayList<Any>,
    val items : ProductPaymentItemsVo,
    val content : String
)
