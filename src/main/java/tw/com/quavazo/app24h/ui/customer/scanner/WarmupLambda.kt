package tw.com.quavazo.app24h.ui.customer.scanner

/**
 * One of the five concurrent loads started by refreshHomeData; it only loads the video share.
 */
internal suspend fun ScannerViewModel.warmup() {
    loadVideoShare()
}
