/*
 * Computes one countdown tick: the remaining time is initialRemaining minus the elapsedRealtime
 * since startRealtime, clamped at zero and published as the produceState value.
 */
package tw.com.quavazo.app24h.ui.common

import android.os.SystemClock
import androidx.compose.runtime.ProduceStateScope

class CountdownTicker(
    private val startRealtime: Long,
    private val initialRemaining: Long,
    private val state: ProduceStateScope<Long>,
    private val onEnded: () -> Unit
) {
    suspend fun run(onTick: () -> Unit) {
        val elapsed = SystemClock.elapsedRealtime() - startRealtime
        var remaining = initialRemaining - elapsed
        if (remaining < 0) {
            remaining = 0
        }
        state.value = remaining
        // E.g. start 10 000, initial remaining 4 000, now 14 500 gives -500, clamped to 0, so
        // onEnded and then onTick run.
        if (remaining == 0L) {
            onEnded()
            onTick()
        }
    }
}
