package tw.com.quavazo.shared24h.client.vo.product

/**
 * 物流與付款資訊-這只是最小單位的item資料
 */
data class ProductShippingInfoItem(
    val title: String,
    val info: List<Any>?
)
