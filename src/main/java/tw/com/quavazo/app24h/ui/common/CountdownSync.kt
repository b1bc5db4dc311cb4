/*
 * Loads the current date and overwrites countDownMilli with the milliseconds left until
 * endDateTime, parsed with the slash date-time format; a failed parse or a non-positive result
 * leaves the state unchanged.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.util.DateTimeFormats

class CountdownSync(
    private val endDateTime: String,
    private val countDownMilli: MutableState<Long>
) {
    suspend fun run(scope: CoroutineScope) {
        val today = loadOnIo()
        parseDurationMillis(today, endDateTime, DateTimeFormats.slashDateTimeFormat)?.let { milli ->
            if (milli > 0) {
                countDownMilli.value = milli
            }
        }
        // Debug trace; the message is built but not written anywhere
        scope::class.simpleName
        val message = "CountdownTimer=> $today $endDateTime"
    }
}
