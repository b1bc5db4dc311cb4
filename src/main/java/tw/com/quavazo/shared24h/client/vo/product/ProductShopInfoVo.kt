package tw.com.quavazo.shared24h.client.vo.product

import tw.com.quavazo.app24h.ui.product.notice.NoticeVo

/**
 * A product's notice: its shipping sections (each keyed by its NoticeEnum name) and its return notice.
 */
data class ProductShopInfoVo(
    val shippingInfo: List<ShippingInfoVo>,
    val returnInfo: List<NoticeVo>
)

/** One shipping section: its key ("SHIPPING_TIME", "SERVICE", ...) and its lines. */
data class ShippingInfoVo(val title: String, val info: List<ShippingInfoLineVo>?)

/** One line of a shipping section: its text and its links (label, address). */
data class ShippingInfoLineVo(val text: String, val items: List<Pair<String, String>> = emptyList())
