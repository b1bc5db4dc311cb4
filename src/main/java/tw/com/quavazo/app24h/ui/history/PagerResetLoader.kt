/*
 * On entry, scrolls the history pager to its first page and then invalidates that tab's paging
 * data with clearing. If either step throws, it navigates to the history destination opened on tab
 * 0 instead.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlin.coroutines.cancellation.CancellationException
import tw.com.quavazo.app24h.navigation.HistoryDestination
import tw.com.quavazo.app24h.service.NavigationVo

@Composable
internal fun PagerResetLoader(
    pagerState: PagerState,
    historyViewModel: HistoryViewModel,
    onNavigateTo: (NavigationVo) -> Unit
) {
    LaunchedEffect(key1 = Unit) {
        try {
            pagerState.scrollToPage(0)
            // This runs only after scrollToPage has returned, so tab 0 is reloaded once it is the
            // current page.
            historyViewModel.invalidatePagingSource(0, clear = true)
        } catch (e: CancellationException) {
            // The cancellation is rethrown so that leaving composition is not treated as a failure
            // and does not navigate.
            throw e
        } catch (e: Exception) {
            // Fall back to reopening the history screen on its first tab
            onNavigateTo(HistoryDestination.INSTANCE.buildDestination(mapOf("defaultTabIndex" to 0)))
        }
    }
}
