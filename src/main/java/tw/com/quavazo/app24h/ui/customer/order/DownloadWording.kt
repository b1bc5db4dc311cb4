package tw.com.quavazo.app24h.ui.customer.order

/** 下載提示文字 */
data class DownloadWording(
    val title: String,
    val content: List<*>,
)
