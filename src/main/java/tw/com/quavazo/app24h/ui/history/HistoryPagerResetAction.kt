/*
 * Scrolls the history pager back to its first page once, on entry. If scrolling throws, it
 * navigates to the history destination opened on tab index 0 instead.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlin.coroutines.cancellation.CancellationException
import tw.com.quavazo.app24h.navigation.HistoryDestination.INSTANCE as HistoryDestination
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.service.NavigationVo

@Composable
internal fun HistoryPagerResetAction(pagerState: PagerState, onNavigateTo: (NavigationVo) -> Unit) {
    LaunchedEffect(key1 = Unit) {
        try {
            pagerState.scrollToPage(0)
        } catch (e: CancellationException) {
            // The cancellation is rethrown so that leaving composition ends the effect normally.
            // Otherwise the generic catch below would trigger the fallback navigation.
            throw e
        } catch (e: Exception) {
            // Fall back to reopening the history screen on its first tab
            onNavigateTo(NavRoute.buildDestination(HistoryDestination, mapOf("defaultTabIndex" to 0)))
        }
    }
}
