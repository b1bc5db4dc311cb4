/*
 * Screen state with nullable shipping notices and non-null return notices.
 */
package tw.com.quavazo.app24h.ui.product.notice

data class NoticeUiState(
    @JvmField
    val shippingNotice: List<NoticeVo>?,
    val returnNotice: List<NoticeVo>,
)
