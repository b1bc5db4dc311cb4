package tw.com.quavazo.app24h.ui.categories

import kotlinx.coroutines.delay

// Shows the bottom bar again after a short delay.
class ShowBottomBarDelayCoroutine(
    private val showBottomBarVisibilityStatus: (Boolean) -> Unit,
) {
    suspend fun run() {
        // If the coroutine is cancelled during the 100 ms wait, the bar is not shown.
        delay(100L)
        showBottomBarVisibilityStatus(true)
    }
}
