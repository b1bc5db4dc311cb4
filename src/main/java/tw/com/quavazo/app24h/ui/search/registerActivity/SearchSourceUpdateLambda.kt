/*
 * Publishes the search parameters for page i by copying the current ui state. The copy takes the
 * keyword, options, attributes, query type, paging and last keyword from the view model.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.flow.MutableStateFlow
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.app24h.ui.search.PChomeSource
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope

internal class SearchSourceUpdateLambda(private val viewModel: SearchViewModel)  {
    suspend operator fun invoke(i:Int) {
		val action:SearchScope = viewModel.advancedFilterState.value.toSearchScope()
		// Only H24 maps to the 24h source; ALL and any other scope fall back to All.
		val source:PChomeSource = when (action) {
			SearchScope.ALL -> PChomeSource.All
			SearchScope.H24 -> PChomeSource.PChome24h
			else -> PChomeSource.All
		}

		val state:MutableStateFlow<SearchResultParam> = viewModel.uiState
		// filterKeyword is cleared to an empty string on every update.
		state.value = state.value.copy(
		keyword = viewModel.keywordState.value,
		searchOptions = viewModel.searchOptions,
		attrItems = viewModel.actualAttrItems,
		filterKeyword = "",
		queryType = viewModel.queryTypeState.value,
		hasMore = viewModel.hasMore,
		totalPages = viewModel.totalPages,
		source = source,
		lastKeyword = viewModel.lastKeyword,
		page = i,
		)
	}
}
