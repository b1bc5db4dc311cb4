/*
 * Builds a LoadSearchResultPage with false and runs it through RunSearchResultJob on the IO
 * dispatcher, inside the view model's scope, so clearing the model cancels the load.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * LaunchSearchResultLoad - 搜尋結果加載
 */
class LaunchSearchResultLoad(
    private val searchResultViewModel: SearchResultViewModel
) {
    operator fun invoke() {
        val loadPage = LoadSearchResultPage(false, searchResultViewModel)
        searchResultViewModel.viewModelScope.launch(Dispatchers.IO) {
            RunSearchResultJob(searchResultViewModel, loadPage)()
        }
    }
}
