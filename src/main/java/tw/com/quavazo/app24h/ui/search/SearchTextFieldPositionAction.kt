/*
 * Captures the layout container's constraints as a RawConstraintSet each time it is invoked, so
 * start and end get a baseline and later snapshots feed a consumer.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Stores the first constraint set as start and end; later ones are sent to the channel.
internal class SearchTextFieldPositionAction(
    scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    private val scope = scope

    override fun invoke() {
        val d0 = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both are set to this one snapshot instance.
        if (start.value == null || end.value == null) {
            start.value = d0
            end.value = start.value
        } else {
            // trySend never suspends; a full or closed channel drops the snapshot.
            channel.trySend(d0)
        }
    }
}
