/*
 * Loads recommendations for ProductViewModel, skipping bidding products and hidden promotions. A
 * mutex-guarded check on isLoading lets only one run proceed. That run fetches AlsoViewLoadLambda
 * results only when uiState holds no recommendation items, tracks the call, and then stores the
 * response while clearing the flag. Finally it launches LoadMoreProductsLambda without waiting for
 * it.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.event.ProductSource

private suspend fun ProductViewModel.productLoadCoroutine(scope: CoroutineScope) {
    try {
        // These early returns happen before isLoading is set, so the flag needs no reset.
        if (productMain?.isBidding == 1) return
        if (uiState.value.isHidePromotion) return

        // 防護機制：防止並發調用
        // 使用 Mutex 確保原子性檢查和設置，避免 race condition
        loadMutex.withLock {
            if (detailState.value.isLoading) {
                // Returning inside withLock still releases the lock and leaves the flag to the run
                // that is already loading.
                return
            }
            detailState.value = detailState.value.copy(isLoading = true)
        }

        // 判斷是否需要載入推薦（已有推薦資料則跳過）
        val needLoadRecommend = uiState.value.recommend.items.isEmpty()

        if (needLoadRecommend) {
            val loadedResp = withContext(viewModelScope.coroutineContext) {
                AlsoViewLoadLambda(this@productLoadCoroutine)
            }

            // minoliaId is null when no response was loaded.
            EventTracker.trackRecCall(
                context = context,
                source = ProductSource.PRODUCT,
                minoliaId = loadedResp?.minoliaId,
                section = pageId
            )
            // 原子性更新：在同一個 Mutex 保護下，同時設置 resp 和 isLoading
            loadMutex.withLock {
                detailState.value = detailState.value.copy(
                    resp = loadedResp,
                    isLoading = false
                )
            }
        } else {
            // 已有推薦，只設置 isLoading = false
            loadMutex.withLock {
                detailState.value = detailState.value.copy(isLoading = false)
            }
        }

        // This launch runs separately, so exceptions thrown inside it do not reach the catch
        // below.
        viewModelScope.launch(viewModelScope.coroutineContext) {
            LoadMoreProductsLambda(this@productLoadCoroutine)
        }
    } catch (e: Exception) {
        LogUtil.logError(scope::class.java, e)
        // 確保在異常情況下也能重設 isLoading
        loadMutex.withLock {
            detailState.value = detailState.value.copy(isLoading = false)
        }
    }
}
