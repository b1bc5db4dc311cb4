package tw.com.quavazo.app24h.ui.customer.order

/** 下載項目 (serialId + 類型) */
data class DownloadItem(
    val serialId: String,
    val itemType: DownloadItemType,
)
