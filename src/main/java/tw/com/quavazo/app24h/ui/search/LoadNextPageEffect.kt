/*
 * Reads shouldLoadMore once and calls loadNextPage only if it is true.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.State

suspend fun LoadNextPageEffect(
    shouldLoadMore: State<Boolean>,
    loadNextPage: () -> Unit
) {
    if (shouldLoadMore.value) {
        loadNextPage()
    }
}
