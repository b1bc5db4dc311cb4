/*
 * Captures the layout's current container object as a RawConstraintSet and routes it. The first
 * capture seeds start and end, and later captures are sent through channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home.auto

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

class SpecialSaleHeadlineCardLayout1Invoke1(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val ref = RawConstraintSet(scope.containerObject.clone())
        // Once both states are set, further constraint sets are sent through the channel
        if (start.value != null && end.value != null) {
            channel.trySend(ref)
        } else {
            // If either state is still null, both are overwritten, and end receives the very
            // instance stored in start.
            start.value = ref
            end.value = start.value
        }
    }
}
