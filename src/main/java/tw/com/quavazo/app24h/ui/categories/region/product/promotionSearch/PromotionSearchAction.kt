/*
 * Performs one of several promotion search UI actions on the view model, chosen by actionId, and
 * returns the next page number for id 2 and Unit for every other id.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.app24h.ui.search.PChomeSource

class PromotionSearchAction(
    private val viewModel: PromotionSearchViewModel,
    private val actionId: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                viewModel.isShowingFlow.value = false
            }
            1 -> {
                // Editor.apply writes the flag in the background, so the guide is shown without
                // waiting for the write.
                viewModel.sharedPreferences.edit().apply {
                    putBoolean("isGuideWatched", true)
                    apply()
                }
                viewModel.isGuideVisibleFlow.value = true
            }
            // For example, a result on page 3 yields 4; this branch changes no state.
            2 -> return viewModel.searchResultFlow.value.page + 1
            else -> {
                // The reset clears pending input and the selected attributes in place, then
                // returns the result to page 1 with no keyword and the current query type.
                viewModel.pendingFilterList = ArrayList()
                viewModel.isShowingFlow.value = false
                viewModel.attributeFilterFlow.value.clear()
                viewModel.pendingKeyword = ""
                viewModel.searchResultFlow.apply {
                    value = value.copy(
                        isLoading = false,
                        searchId = "",
                        searchKeyWord = "",
                        spellCheckKeyWordList = emptyList(),
                        spellCheckProductVoList = emptyList(),
                        searchCategoryName = "",
                        searchType = viewModel.searchQueryTypeFlow.value,
                        endReached = false,
                        isSaleOnly = false,
                        totalRow = 0,
                        pchomeSource = PChomeSource.All,
                        page = 1,
                    )
                }
            }
        }
        return Unit
    }
}
