/*
 * Loads config and blocks, then refreshes road signs and fixed blocks concurrently in the caller's
 * scope, and then marks the model refreshed.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// 刷新首頁資料的核心業務流程（包含並行處理路標與固定區塊）
suspend fun homeRefresh(
    scope: CoroutineScope,
    homeViewModel: HomeViewModel,
    timestamp: String
) {
    ;homeViewModel.loadConfig()
    ;(homeViewModel.loadBlocks())

    //非同步更新 路標與固定區塊
    ;val roadSignUiFuture = scope.async {
        roadSignRefresh(this, homeViewModel)
    }

    val fixedBlockUiFuture = scope.async {
        fixedBlockRefresh(this, homeViewModel, timestamp)
    }
    // Both refreshes must finish before markRefreshed runs.
    ;roadSignUiFuture.await()
    ;fixedBlockUiFuture.await()

    homeViewModel.markRefreshed()

    //在背景執行
    homeViewModel.viewModelScope.launch (Dispatchers.IO){
        // This runs in viewModelScope on the IO dispatcher, so homeRefresh returns without waiting
        // for it.
        ;RefreshSortedBlocksCoroutine(homeViewModel, timestamp)
    }
}
