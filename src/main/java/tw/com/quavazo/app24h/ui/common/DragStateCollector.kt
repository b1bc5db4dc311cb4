package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows a pager's drag interactions: [underDragging] is true from a drag's start until it stops
 * or is cancelled, so auto-scrolling can pause meanwhile. [kind] tells the callers apart (0 the
 * auto-scroll loop, 1 the drag observer); both follow drags the same way.
 */
class DragStateCollector(
    private val underDragging: MutableState<Boolean>,
    private val kind: Int,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is DragInteraction.Start -> underDragging.value = true
            is DragInteraction.Stop, is DragInteraction.Cancel -> underDragging.value = false
        }
    }
}
