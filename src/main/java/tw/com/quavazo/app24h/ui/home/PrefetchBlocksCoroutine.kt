/*
 * Suspends until the view model has prefetched its blocks.
 */
package tw.com.quavazo.app24h.ui.home

// ===== 輔助函數 =====

suspend fun PrefetchBlocksCoroutine(viewModel: HomeViewModel) {
    viewModel.prefetchBlocks()
}
