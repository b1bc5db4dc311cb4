/*
 * Drains tracking events one at a time from SstEventTracker.eventChannel, sending each through
 * sstLogSendCoroutine with a 5000 ms limit. A failure or timeout on one event does not stop the
 * loop, but cancellation does. EventQueueDrainLambda wraps this loop as a suspend function value
 * that takes a CoroutineScope.
 */
package tw.com.quavazo.app24h.service.event

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun CoroutineScope.drainEventQueue() {
    for (event in SstEventTracker.eventChannel) {
        try {
            // withTimeoutOrNull cancels the send after 5000 ms and returns null instead of
            // throwing, so a stalled send cannot block the events queued behind it.
            val result = withTimeoutOrNull(5000.toDuration(DurationUnit.MILLISECONDS)) {
                sstLogSendCoroutine(event)
            }
            if (result == null) {
                "Timeout, the event has been discarded: ${event.eventName}"
            }
        } catch (ce: CancellationException) {
            throw ce // 确保协程取消正确传播
        } catch (e: Exception) {
            e.stackTraceToString()
        }
    }
}

/** The job App24hApplication starts on SstEventTracker.scope: runs [drainEventQueue]. */
class EventQueueDrainLambda(private val kind: Int, private val completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the scope argument is used; the call suspends for as long as drainEventQueue runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.drainEventQueue()
    }
}
