package tw.com.quavazo.app24h.ui.customer.order

/**
 * Whether a download belongs to the ordered product itself or to its gift.
 */
enum class DownloadItemType {
    MAIN,
    GIFT
}
