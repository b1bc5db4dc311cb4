/*
 * Takes a snapshot of the layout scope's constraints: each call wraps a clone of containerObject
 * in a new RawConstraintSet, then fills start and end while either is null and otherwise sends the
 * set to channel.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdateLambda(
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val start: MutableState<androidx.constraintlayout.compose.RawConstraintSet?>,
    private val end: MutableState<androidx.constraintlayout.compose.RawConstraintSet?>,
    private val channel: Channel<androidx.constraintlayout.compose.RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val constraintSet = androidx.constraintlayout.compose.RawConstraintSet(scope.containerObject.clone())
        // Once both start and end exist, further sets go through the channel
        if (start.value != null && end.value != null) {
            channel.trySend(constraintSet)
            return
        }
        // If either state is null, both are set to this one object, so after the first call start
        // and end refer to the same set.
        start.value = constraintSet
        end.value = start.value
    }
}
