/*
 * Runs one refresh of the category product screen as a fixed sequence. It clears state on the main
 * thread, awaits refreshData, and may start a banner fetch. It may also run a timed load, notifies
 * any pending callback on refresh, and lastly, unless sorting is TOP, loads products and pages in
 * parallel.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

/**
 * 產品頁面刷新流程
 */
class ProductRefreshCoroutine(
    private val viewModel: CategoryProductViewModel,
    private val isRefresh: Boolean,
) {

    suspend fun run(scope: CoroutineScope) {
        // 0. 於主執行緒清除狀態
        withContext(Dispatchers.Main) {
            ClearStateItemsLambda(viewModel = viewModel).run(scope = this)
        }

        // 1. 執行核心資料更新 (依賴此同步完成以判斷後續邏輯)
        viewModel.refreshData()

        // 2. 關鍵字含 DBEX 時另啟協程載入
        if (viewModel.searchKeyword.value.contains("DBEX")) {
            // Launched in the view model's own scope and not awaited, so run can return before the
            // banner fetch ends.
            viewModel.scope.launch {
                StoreBannerFetcher(viewModel = viewModel).run(scope = this)
            }
        }

        // 3. 符合分類條件且非 TOP 排序時呼叫 loadWithTiming
        val uiState = viewModel.uiState.value
        // A five-character storeId with ACTIVITY qualifies; a four-character storeId never does,
        // whatever the type.
        val isHotSalesCategory = uiState.storeId.length > 4 &&
            (uiState.categoryType == CategoryType.ALL ||
                uiState.categoryType == CategoryType.ACTIVITY ||
                uiState.categoryType == CategoryType.PROMOTION ||
                uiState.categoryType == CategoryType.LIST)

        if (isHotSalesCategory && viewModel.uiStateFlow.value.sortType != ProductSortState.TOP) {
            viewModel.loadWithTiming()
        }

        // 4. 刷新時通知分頁資料
        if (isRefresh) {
            // Skipped when no callback is pending.
            viewModel.pendingCallback?.b()
        }

        // 5. 非 TOP 排序時並行更新商品與分頁資料
        if (viewModel.uiStateFlow.value.sortType != ProductSortState.TOP) {
            // Both loads start before either is awaited, and awaitAll suspends until both finish,
            // rethrowing the first failure.
            listOf(
                scope.async { RefreshProductsLambda(viewModel = viewModel).run(scope = this) },
                scope.async { PageLoadLambda(viewModel = viewModel).run(scope = this) },
            ).awaitAll()
        }
    }
}
