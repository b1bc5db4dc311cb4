/*
 * Shows the bottom bar after a 100 ms wait; cancelling during the wait means it is never shown.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.delay

internal class BottomBarVisibilityDelay(
    private val showBottomBarVisibilityStatus: (Boolean) -> Unit
) {
    suspend fun run() {
        delay(100)

        showBottomBarVisibilityStatus(true)
    }
}
