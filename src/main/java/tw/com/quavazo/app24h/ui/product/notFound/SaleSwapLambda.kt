/*
 * Snapshots the scope's container object, through a clone, into a new RawConstraintSet; while
 * start or end is still null the snapshot becomes both, and otherwise it is offered to channel.
 */
package tw.com.quavazo.app24h.ui.product.notFound

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.RawConstraintSet as d0_2
import kotlinx.coroutines.channels.Channel

class SaleSwapLambda(
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val start: MutableState<d0_2?>,
    private val end: MutableState<d0_2?>,
    private val channel: Channel<d0_2>,
) : kotlin.jvm.internal.Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        invoke_2()
    }

    fun invoke_2() {
        val constraintSet = d0_2(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            // trySend never suspends; a snapshot the channel cannot take is dropped.
            channel.trySend(constraintSet)
        }
    }
}
