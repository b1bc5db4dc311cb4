/*
 * Calls refreshHomeData every 15 minutes until 24 hours have passed or the given scope is no
 * longer active.
 */
package tw.com.quavazo.app24h.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PeriodicRefreshLoop(private val viewModel: HomeViewModel) {
    suspend fun run(scope: CoroutineScope) {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, the 24-hour deadline.
        val end = System.currentTimeMillis() + 24 * 60 * 60 * 1000L
        while (scope.isActive && System.currentTimeMillis() < end) {
            // The wait comes before each refresh, so the first refresh is 900,000 ms after start;
            // a check passed just before the deadline still leads to one more refresh up to 15
            // minutes after it.
            delay(15 * 60 * 1000L)
            viewModel.refreshHomeData()
        }
    }
}
