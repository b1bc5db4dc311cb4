/*
 * Immutable holder for the data behind an order's detail view: order info, total price, product,
 * discount, payment, activity, social and service lists, plus receiver details and related URLs.
 */
package tw.com.quavazo.app24h.ui.customer.order

/**
 * Every property has a default, so OrderDetailVo() gives an empty placeholder with blank strings,
 * empty lists and a fixed default source.
 */
data class OrderDetailVo (
    val orderInfo: OrderInfoVo = OrderInfoVo(),
    val totalPrice: String = "",
    val detailProdList: List<Any> = listOf(),
    val relatedDiscountList: List<Any> = listOf(),
    val receiverInfo: ReceiverInfo = ReceiverInfo(),
    val payInfoList: List<Any> = listOf(),
    val activityList: List<Any> = listOf(),
    val allActivityUrl: String = "",
    val socialList: List<Any> = listOf(),
    val followUrl: String = "",
    val isSubProd: Boolean = false,
    val claimUrl: String = "",
    val serviceList: List<Any> = listOf(),
    val source: OrderSource = OrderSource.Pchome
)
