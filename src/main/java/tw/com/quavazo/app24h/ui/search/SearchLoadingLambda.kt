/*
 * Sets isLoading, runs loadInitial and _searchAll at the same time on the IO dispatcher, and
 * clears isLoading once both have finished.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 搜尋載入作用域區間，設定載入狀態並於完成後關閉。
 * 並行的非同步初始載入與搜尋結果重新整理任務。
 */
internal class SearchLoadingLambda(private val viewModel: SearchViewModel2) {
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        val initialLoad = scope.async(Dispatchers.IO) {
            viewModel.loadInitial()
        }
        val refresh = scope.async(Dispatchers.IO) {
            viewModel._searchAll()
        }
        // Both jobs are awaited, so isLoading stays true until the slower one completes.
        initialLoad.await()
        refresh.await()
        viewModel.isLoading.value = false
    }
}
