/*
 * Watches a paging list's load state and hands each new state to a LoadStateCollector, built with
 * the screen's close action and its loading, empty and tapping flags. It returns at once when the
 * list is null; otherwise it suspends while collecting.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.paging.compose.LazyPagingItems

internal suspend fun SelectedResultsObserver(
    selectedResults: LazyPagingItems<*>?,
    onCloseClick: () -> Unit,
    isLoading: MutableState<Boolean>,
    isSearchResultEmpty: State<Boolean>,
    isTaping: MutableState<Boolean>
) {
    selectedResults?.let { list ->
        snapshotFlow { list.loadState }.collect(
            LoadStateCollector(
                selectedResults = list,
                onCloseClick = onCloseClick,
                isLoading = isLoading,
                isSearchResultEmpty = isSearchResultEmpty,
                isTaping = isTaping
            )
        )
    }
}
