/*
 * Holds untyped tags; every other field defaults to null, so callers can omit them.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductShippingTagVo(
    val tags: List<*>,
    val preorderDate: String? = null,
    val preorderDateType: String? = null,
    val pickData: ProductShippingTagPickDataVo? = null,
    val specialQty: Int? = null,
)
