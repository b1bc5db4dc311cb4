/*
 * Holds the payment item groups: a mutable banner ArrayList and a read-only items list, both with
 * untyped elements.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductPaymentItemsVo(
    val banner : ArrayList<Any>,
    val items : List<Any>
)
