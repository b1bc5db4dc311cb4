package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableLongState
import java.util.concurrent.atomic.AtomicLong

// Takes over the current log append count while the view tool is shown.
fun ViewToolStateSuspendLambda(viewToolState: Boolean, sessionStartAppendCount: MutableLongState) {
    // A false state leaves the stored count alone; the cast throws unless appendCount is an
    // AtomicLong.
    if (viewToolState) {
        val currentIndex = (TestLogCache.appendCount as AtomicLong).get()
        sessionStartAppendCount.longValue = currentIndex
    }
}
