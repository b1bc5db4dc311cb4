/*
 * Fetches hint keywords for a search key when the user's search-hint experiment is enabled, and
 * stores them in the UI state.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import tw.com.quavazo.app24h.service.LoginManager

class SearchSuggestionsLoader(
    private val viewModel: SearchViewModel,
    private val searchKey: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(scope) {
            val userInfo = LoginManager.getUserInfo()
            val abTestResult = viewModel.configClient
                .getAbTestExperiments(userInfo.xid ?: "", "4.16.19")
            // Throws if the scope was cancelled during the experiment lookup, so no hint request
            // follows.
            ensureActive()

            // A disabled experiment yields an empty list, which clears any earlier hints.
            val suggestions = if (!abTestResult.experiments.searchHint.enabled) emptyList()
            else viewModel.configClient.getHintKeywords(searchKey)

            // 只在查詢字串未變更時更新提示關鍵字
            if (viewModel.queryState.value == searchKey) {
                viewModel.uiState.update { it.copy(hintKeyword = suggestions) }
            }
        }
    }
}
