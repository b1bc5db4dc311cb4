/*
 * Loads and then refreshes the fixed blocks through the home view model, times both calls
 * together, and passes the elapsed milliseconds with the scope to formatClassIdentity.
 */
package tw.com.quavazo.app24h.ui.home

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.formatClassIdentity

// 局部區塊與固定區塊的 UI 同步更新邏輯
suspend fun fixedBlockRefresh(
    scope: CoroutineScope,
    homeViewModel: HomeViewModel,
    timestamp: String
) {
    val fixedBlockUiStartTime = System.currentTimeMillis()
    ;homeViewModel.loadFixedBlocks()
    ;homeViewModel.refreshFixedBlocks()
    val fixedBlockUiEndTime = System.currentTimeMillis()
    // For example, readings of 1000 and 1200 give 200.
    val fixedBlockUi = fixedBlockUiEndTime - fixedBlockUiStartTime
    ;("refreshFixedBlock fixedBlockUi=> ".formatClassIdentity(scope, fixedBlockUi))
}
