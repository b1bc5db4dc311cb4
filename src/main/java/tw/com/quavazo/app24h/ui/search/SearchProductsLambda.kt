/*
 * Fetches the category tree for searchKey, maps each entry to an AdResult, using its first image
 * or an empty string, and writes the list to suggestionState.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import tw.com.quavazo.app24h.ui.common.AdResult

/**
 * 將查詢字串轉換為分類建議結果，並寫入 suggestionState。
 */
internal class SearchProductsLambda(
    private val viewModel: SearchViewModel,
    private val searchKey: String
) {
    suspend fun CoroutineScope.invoke() {
        val list = viewModel.searchClient.fetchCategoryTree(searchKey)
        // Stops here if the coroutine was cancelled while the fetch was running.
        ensureActive()
        val results = list.orEmpty().map { item ->
            AdResult(
                imgSrc = item.imgs.firstOrNull()?.imgSrc.orEmpty(),
                text = item.text,
                text1 = item.text1,
                linkUrl = item.linkUrl
            )
        }
        // A response is dropped when queryState has changed since this search began, so it cannot
        // overwrite newer suggestions.
        if (viewModel.queryState.value == searchKey) {
            viewModel.suggestionState.value = results.toList()
        }
    }
}
