/*
 * Clears isFinished, then applies the chosen sort order through the view model.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState

suspend fun SearchOrderApplyCoroutine(
    searchResultViewModel: SearchViewModel,
    state: SearchOrderState,
    isFinished: MutableState<Boolean>
) {
    isFinished.value = false
    searchResultViewModel.applySearchOrder(state)
}
