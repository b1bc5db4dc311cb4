@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home.auto

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.RawConstraintSet as d0_2
import androidx.constraintlayout.compose.ConstraintLayoutScope as k_2
import kotlinx.coroutines.channels.Channel

class SpecialSaleHeadlineCardLayout1Invoke1(
    private val scope: k_2,
    private val start: MutableState<d0_2?>,
    private val end: MutableState<d0_2?>,
    private val channel: Channel<d0_2>,
) : () -> Unit {
    override fun invoke() {
        val ref = d0_2(scope.containerObject.clone())
        // Once both states are set, further constraint sets are sent through the channel
        if (start.value != null && end.value != null) {
            channel.trySend(ref)
        } else {
            // end is given the same instance as start, so both are non-null after the first call
            // and every later call takes the channel branch. trySend never suspends, and a failed
            // send is dropped.
            start.value = ref
            end.value = start.value
        }
    }
}
