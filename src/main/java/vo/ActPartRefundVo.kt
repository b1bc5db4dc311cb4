package vo

/**
 * Whether an order's linked products may be refunded apart: 0 means the products of an "Act"
 * (activity) or "MultiProdCoupon" relation are cancelled together.
 */
data class ActPartRefundVo(
    val act: Int,
    val multiProdCoupon: Int
)
