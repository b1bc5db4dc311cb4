/*
 * Starts a countdown in the given scope only when loading is true, returning at once without
 * waiting for it to finish.
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Triggers [countdown] in a coroutine when [loading] is true.
 */
fun loadingCountdown(
    loading: Boolean,
    coroutineScope: CoroutineScope,
    countDownSec: Int,
    onFinished: () -> Unit,
    currentProgress: androidx.compose.runtime.MutableFloatState,
) {
    if (loading) {
        // Each call with loading true launches a new coroutine, and nothing here cancels earlier
        // ones, so repeated calls run several countdowns on one progress state.
        coroutineScope.launch {
            countdown(
                countDownSec = countDownSec,
                onFinished = onFinished,
                currentProgress = currentProgress,
            )
        }
    }
}
