/*
 * Snapshots the constraint layout scope's current container into a raw constraint set each time it
 * is invoked. While either start or end is still null, the snapshot seeds both with the same set.
 * Once both are set, later snapshots go to the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Snapshots the scope's constraints; the first snapshot becomes both start and end,
 * later ones are sent through [channel].
 */
internal class ETicketBarAnchorClick(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = newConstraintSet
            end.value = start.value
        } else {
            // trySend never suspends, and its result is not checked here.
            channel.trySend(newConstraintSet)
        }
    }
}
