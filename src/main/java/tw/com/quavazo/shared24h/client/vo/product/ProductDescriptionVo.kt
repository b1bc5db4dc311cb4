/*
 * Pairs optional HTML text with a non-null, untyped image list.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductDescriptionVo(
    val html: String?,
    val imgList: List<*>
)
