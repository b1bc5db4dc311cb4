/*
 * Pairs a tag with its content text for shipping information.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductShippingInfoContentVo(
    val tag: String,
    val content: String
)
