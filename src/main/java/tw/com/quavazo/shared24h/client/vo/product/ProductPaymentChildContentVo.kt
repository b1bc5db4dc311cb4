/*
 * Holds a titled payment block with a description, and its items list is typed Any, so readers
 * must cast each element.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductPaymentChildContentVo(
    val title : String,
    val desc : String,
    val items : List<Any>
)
