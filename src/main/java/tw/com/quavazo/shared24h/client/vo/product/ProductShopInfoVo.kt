package tw.com.quavazo.shared24h.client.vo.product

/**
 * Both lists are untyped, so callers must cast each element themselves.
 */
data class ProductShopInfoVo(
    val shippingInfo: List<*>,
    val returnInfo: List<*>
)
