package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/** 點商品頁載入更多推薦商品 */
internal class LoadMoreProductsLambda(
    private val viewModel: ProductViewModel,
) {
    /**
     * Loads the next chunk of up to 10 recommended ids and prepends the built items to the guess
     * list. A call made while isLoading is true does nothing.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // 步驟 1: 快速檢查狀態與提取數據 (鎖住)
            var currentPage = 0
            // Stays null when resp or minoliaList is null, which step 2 treats as zero pages.
            var allIdsChunked: List<List<String>>? = null

            viewModel.loadMutex.withLock {
                // 如果正在加載中，則直接返回
                if (viewModel.detailState.value.isLoading) return

                // RMN items take their id from rmnRecommendVo, the others from minoliaVo, and items
                // without an id are dropped. 23 ids give chunks of 10, 10 and 3, so three pages.
                allIdsChunked = viewModel.detailState.value.resp?.minoliaList?.mapNotNull { vo ->
                    if (vo.isRmn) vo.rmnRecommendVo?.id else vo.minoliaVo?.id
                }?.chunked(10)

                currentPage = viewModel.detailState.value.page
                viewModel.detailState.value = viewModel.detailState.value.copy(isLoading = true)
            }

            // 步驟 2: 判斷是否已經加載完畢 (不需要鎖)
            if ((allIdsChunked?.size ?: 0) <= currentPage) {
                // Covers both no ids and all pages used, e.g. 3 chunks with page 3. isLoading is
                // still reset here.
                viewModel.loadMutex.withLock {
                    viewModel.detailState.value = viewModel.detailState.value.copy(isLoading = false)
                }
                // 已經 load 完了，直接 return
                return
            }

            // 步驟 3: 開始加載新頁面
            // 在開始耗時操作前，set isLoading = true，表示「正在執行」。
            viewModel.loadMutex.withLock {
                viewModel.detailState.value = viewModel.detailState.value.copy(isLoading = true)
            }

            // The page index selects the chunk, so page 0 loads ids 0 to 9.
            val nextPageIds: List<String>? =
                allIdsChunked?.let { it[viewModel.detailState.value.page] }

            // 調用耗時請求 (不需要鎖)
            val nextRecoms = nextPageIds?.let { viewModel.buildDisplayItems(it) } ?: emptyList()
            // The new items go in front of the items already shown.
            val allRecoms = nextRecoms + viewModel.uiState.value.recommend.guess

            // 更新結果到 uiState (不需要鎖，因為不改 loading / page)
            viewModel.uiState.value = viewModel.uiState.value.copy(
                recommend = RecommendVo(
                    banner = listOf(),
                    hot = listOf(),
                    guess = allRecoms
                )
            )

            // 步驟 4: 更新狀態完成加載 (鎖住)
            viewModel.loadMutex.withLock {
                // page only advances after the items are stored. If this call fails, page is
                // unchanged and the next call asks for the same chunk again.
                viewModel.detailState.value = viewModel.detailState.value.copy(
                    page = viewModel.detailState.value.page.plus(1),
                    isLoading = false
                )
            }

        } catch (e: Exception) {
            // Any exception from building the items ends up here.
            tw.com.quavazo.app24h.util.ErrorLogger.logError(scope.javaClass.kotlin, e)
            // 發生錯誤或取消時，確保將 isLoading 設置回 false (鎖住)
            viewModel.loadMutex.withLock {
                viewModel.detailState.value = viewModel.detailState.value.copy(isLoading = false)
            }
        }
    }
}
