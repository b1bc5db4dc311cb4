/*
 * Launches block on a fixed-rate schedule after an initial delay, without waiting for earlier runs
 * to finish, and passes it a callback that cancels the receiver scope to end the loop.
 */
package tw.com.quavazo.app24h.util.time

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun CoroutineScope.periodicTickerLoop(
    delayMillis: Long,
    initialDelayMillis: Long,
    block: suspend (cancelTicker: () -> Unit) -> Unit,
) {
    val startNanos = System.nanoTime()
    var nextIssueNanos = startNanos + initialDelayMillis * 1_000_000L

    delay(initialDelayMillis)
    val cancelTicker: () -> Unit = { this@periodicTickerLoop.cancel() }
    while (isActive) {
        launch {
            block(cancelTicker) // block may call cancelTicker to stop ticking
        }
        // Deadlines are counted from the start time, not from when each delay ended, so lateness
        // doesn't pile up; e.g. a deadline 30 ms past gives a zero delay.
        nextIssueNanos += delayMillis * 1_000_000L
        val currentNanos = System.nanoTime()
        val delayNanos = nextIssueNanos - currentNanos
        val actualDelayMillis = if (delayNanos < 0) 0L else delayNanos / 1_000_000L
        delay(actualDelayMillis)
    }
}
