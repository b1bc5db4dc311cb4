/*
 * Loads one page of search results: when the UI state is on page one it first starts filter data
 * loading in the background, then refreshes the product list on the IO dispatcher.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.BOOK_FILTER

suspend fun loadSearchPage(
    viewModel: SearchViewModel,
    page: Int,
    unresolvedProductList: List<ProductSearchVo>?
) {
    // The first-page test reads the page held in the UI state, not the page argument.
    val currentPage = (viewModel.uiState.value as SearchResultParam).page
    if (currentPage == 1) {
        // Book-only mode wins, so bookOnly true gives ONLY even when books are merged.
        val bookFilter = when {
            viewModel.bookOnly -> BOOK_FILTER.ONLY
            viewModel.bookState.isBookMerged -> BOOK_FILTER.EXCLUDE
            else -> BOOK_FILTER.ALL
        }

        val loadSearchKeywordsCoroutine = SearchScreenActions(viewModel, 4)

        // Launched in the view model scope, so this function does not wait for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            FilterDataLoader(viewModel, bookFilter, loadSearchKeywordsCoroutine)
        }
    }

    withContext(Dispatchers.IO) {
        ProductListRefresher(page, unresolvedProductList, viewModel)
    }
}
