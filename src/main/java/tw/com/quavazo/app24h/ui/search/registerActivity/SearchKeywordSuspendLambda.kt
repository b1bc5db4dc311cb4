/*
 * Starts a search for a new keyword. It clears the attribute items and stores the keyword first,
 * then resets the filter and attribute state. Filter options are loaded only after both resets.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlin.collections.emptyList
import kotlinx.coroutines.CoroutineScope

internal class SearchKeywordSuspendLambda(private val viewModel: SearchViewModel, private val keyWord: String)  {
    suspend operator fun invoke(scope: CoroutineScope) {
		viewModel.setActualAttrItems(emptyList())
		viewModel.keywordState.value = keyWord
		viewModel.resetFilter()
		viewModel.resetAttributeState()
		viewModel.loadFilterOptions()
	}
}
