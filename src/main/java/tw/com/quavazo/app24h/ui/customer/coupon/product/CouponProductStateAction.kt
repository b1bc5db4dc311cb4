/*
 * Maps a mode number to a zero-argument action on the product-search view model. The actions hide
 * the loader, mark the guide as watched, compute the next page number, or reset the whole search
 * state. The return type is Any because mode 2 yields an Int while the other branches yield Unit.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.app24h.ui.search.PChomeSource

class CouponProductStateAction(
    private val viewModel: ProductSearchViewModel,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                viewModel.showLoading.value = false
                Unit
            }
            1 -> {
                // The flag is saved to preferences before the in-memory state changes, but apply
                // writes asynchronously, so the write may finish after guideWatched is already
                // true.
                val editor = viewModel.sharedPreferences.edit()
                editor.putBoolean("isGuideWatched", true)
                editor.apply()
                viewModel.guideWatched.value = true
                Unit
            }
            // For example, currentPage 3 gives 4; the state is only read here.
            2 -> viewModel.mutableState.value.currentPage + 1
            else -> {
                viewModel.attributeList = ArrayList()
                viewModel.showLoading.value = false
                viewModel.historyFlow.value.clear()
                viewModel.searchSessionId = ""
                // After this reset page is 0 and currentPage is 1, so mode 2 then returns 2;
                // searchType takes the current query type instead of being cleared.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    isLoading = false,
                    spellCheckKeyWordList = emptyList(),
                    spellCheckProductVoList = emptyList(),
                    searchId = "",
                    searchKeyWord = "",
                    searchCategoryName = "",
                    searchType = viewModel.searchQueryType.value,
                    isLastPage = false,
                    isEmptyResult = false,
                    page = 0,
                    searchSource = PChomeSource.All,
                    currentPage = 1
                )
                Unit
            }
        }
    }
}
