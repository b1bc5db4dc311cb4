package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Runs one tick of the countdown: reports the end once the time has gone negative,
 * otherwise shows the remaining time and takes one second off after a second has passed.
 */
suspend fun CountdownTickerLoop(
    countDownMilli: MutableState<Long?>,
    onEnded: () -> Unit,
    formatStrings: MutableState<String>
) {
    // A null countdown means no timer is running, so this tick writes nothing.
    val remaining = countDownMilli.value ?: return
    // Zero is still shown and ticked; only a negative value ends. For example 1000 -> 0 -> -1000
    // ends on the third call.
    if (remaining < 0L) {
        onEnded()
        return
    }
    formatStrings.value = remaining.toTimeParts()
    delay(1000L)
    countDownMilli.value = remaining - 1000L
}
