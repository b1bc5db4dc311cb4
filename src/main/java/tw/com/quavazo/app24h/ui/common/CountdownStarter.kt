/*
 * Starts a countdown inside a produceState scope. It computes the milliseconds from the loaded
 * current date to endDateTime and publishes that value. It then launches a one-second ticker loop
 * that recomputes the remaining time through CountdownTicker. When no positive time remains,
 * onEnded is called at once and no ticker is started.
 */
package tw.com.quavazo.app24h.ui.common

import android.os.SystemClock
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.util.time.PeriodicTickerLoop

class CountdownStarter(
    private val endDateTime: String,
    private val onEnded: () -> Unit
) {
    suspend fun run(state: ProduceStateScope<Long>) {
        val today = loadOnIo()
        // A null parse result and a negative duration both become 0 and take the early-return
        // path.
        val initialCountdownMillis = parseDurationMillis(today, endDateTime)?.coerceAtLeast(0L) ?: 0L
        if (initialCountdownMillis <= 0L) {
            onEnded()
            return
        }

        state.value = initialCountdownMillis
        val startRealtime = SystemClock.elapsedRealtime()
        // Remainder below one whole second, e.g. 5300 ms remaining gives 300; it is passed to the
        // ticker loop as its initial delay.
        val initialDelay = initialCountdownMillis % 1000L
        val countdownTicker = CountdownTicker(
            startRealtime = startRealtime,
            initialRemaining = initialCountdownMillis,
            state = state,
            onEnded = onEnded
        )
        state.launch {
            PeriodicTickerLoop(1000L, initialDelay) { countdownTicker.run(it) }.run()
        }
    }
}
