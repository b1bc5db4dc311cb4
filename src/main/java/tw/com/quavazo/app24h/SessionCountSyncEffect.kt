/*
 * When viewToolState is true, logStore's current added count is copied into
 * sessionStartAppendCount; when it is false, the stored value is kept.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableLongState
import java.util.concurrent.atomic.AtomicLong

private fun sessionCountSyncEffect(
    viewToolState: Boolean,
    sessionStartAppendCount: MutableLongState
) {
    if (viewToolState) {
        sessionStartAppendCount.longValue = logStore.addedCount.get()
    }
}
