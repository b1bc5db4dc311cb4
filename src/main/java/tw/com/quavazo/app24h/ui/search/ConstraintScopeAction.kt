/*
 * Turns the layout scope's container object into a RawConstraintSet each time it is called as a
 * no-argument function. The first set seeds both the start and end states, and later sets go to
 * the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

class ConstraintScopeAction(
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>
) : () -> Unit {
    override fun invoke() {
        invoke_2()
    }

    fun invoke_2() {
        val ref = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot becomes both start and end; later ones are queued
        if (start.value == null || end.value == null) {
            start.value = ref
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot take the set, the send fails and its
            // result is ignored.
            channel.trySend(ref)
        }
    }
}
