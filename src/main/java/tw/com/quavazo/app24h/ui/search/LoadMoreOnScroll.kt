/*
 * Calls loadNextPage once per call, only while shouldLoadMore holds true.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.State

suspend fun loadMoreOnScroll(loadNextPage: () -> Unit, shouldLoadMore: State<Boolean>) {
    if (shouldLoadMore.value) {
        loadNextPage()
    }
}
