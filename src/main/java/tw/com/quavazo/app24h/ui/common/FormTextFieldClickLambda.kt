@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Seeds start and end with the current constraint set on the first run,
 * afterwards sends each new set through the channel.
 */
class FormTextFieldClickLambda(
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend never suspends. A full or closed channel drops this set instead of waiting.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // end gets the same instance as start, so both begin equal.
            end.value = start.value
        }
    }
}
