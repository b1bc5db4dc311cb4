package tw.com.quavazo.app24h.util

import android.content.Context
import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Minimum time between two taps that both count (guessed). */
private const val DEBOUNCE_MILLIS = 500L

/** A clickable that ignores a tap coming within [DEBOUNCE_MILLIS] of the last one that counted. */
fun Modifier.debounceClickable(context: Context, onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { mutableLongStateOf(0L) }
    clickable {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick.longValue >= DEBOUNCE_MILLIS) {
            lastClick.longValue = now
            onClick()
        }
    }
}
