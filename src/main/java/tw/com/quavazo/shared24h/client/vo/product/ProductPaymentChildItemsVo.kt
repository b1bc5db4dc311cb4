/*
 * Describes one payment option: only title and payment are required, and the other six fields
 * default to null, so every reader must null-check them.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductPaymentChildItemsVo(
    val title : String,
    val payment : String,
    val desc : String? = null,
    val items : ProductPaymentChildContentVo? = null,
    val bonusItems : List<Any>? = null,
    val noCardDescData : Map<Any, Any>? = null,
    val mobileDescData : List<Any>? = null,
    val disclaimer : String? = null
)
