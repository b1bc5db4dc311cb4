/*
 * Each call snapshots the scope's container into a RawConstraintSet. The first snapshot fills both
 * start and end, and each later one goes to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.collection

import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class AnchorCaptureAction(
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val start: androidx.compose.runtime.MutableState<RawConstraintSet?>,
    private val end: androidx.compose.runtime.MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // Once both ends are known, later snapshots go to the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends and its result is ignored, so a snapshot the channel refuses
            // is dropped.
            channel.trySend(constraintSet)
            return
        }
        start.value = constraintSet
        // end gets the same object as start, not a second clone.
        end.value = start.value
    }
}
