/*
 * Whenever the paging refresh state becomes an error, refetches the tracked row number from the
 * server through ETicketRepository.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import tw.com.quavazo.app24h.service.ETicketRepository

@Composable
internal fun PagingRetryEffect(lazyPagingItems: LazyPagingItems<*>) {
    // Loading or success states also restart the effect, but they do nothing.
    LaunchedEffect(lazyPagingItems.loadState.refresh) {
        if (lazyPagingItems.loadState.refresh is LoadState.Error) {
            ETicketRepository.fetchAndUpdateTrackedRowNumFromServer()
        }
    }
}
