/*
 * Maps an action code fixed at construction to one view model operation run on invoke; branches
 * that change state return Unit, the others return a computed value.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.common.BookMergeInfo
import tw.com.quavazo.app24h.ui.common.SearchResultParam

class SearchScreenActions(
    private val viewModel: SearchViewModel,
    private val action: Int
) : () -> Any {
    override fun invoke(): Any {
        // Any code outside 0 to 3, such as the 4 used by the page loader, returns the brand text,
        // or the attribute query when the brand text is blank.
        return when (action) {
            0 -> {
                viewModel.loadingState.value = false
            }
            1 -> {
                // Marks the guide as watched before expanding; apply writes the preference
                // asynchronously.
                val edit = viewModel.sharedPreferences.edit()
                edit.putBoolean("isGuideWatched", true)
                edit.apply()
                viewModel.expandedState.value = true
            }

            // Gives the next page number, so page 3 gives 4.
            2 -> (viewModel.uiState.value as SearchResultParam).page + 1
            3 -> {
                // Resets the search: filters, items and book merge state are cleared, and the UI
                // state goes back to page 1 with the default store and no totals.
                viewModel.filterOptions = mutableListOf<String>()
                viewModel.loadingState.value = false
                viewModel.itemList.value.clear()
                viewModel.bookState = BookMergeInfo()
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    foundNothing = false,
                    keywordFilter = "",
                    categoryOptions = listOf(),
                    keywordOptions = listOf(),
                    currentStore = "全站",
                    query = viewModel.queryType,
                    priceCheck = false,
                    hideSoldoutCheck = false,
                    totalCount = 0,
                    searchSource = PChomeSource.All,
                    bookState = BookMergeInfo(),
                    page = 1
                )
            }

            else -> viewModel.brandTextState.value.ifBlank { viewModel.attrQueryState.value }
        }
    }
}
