/*
 * Wraps a clone of the scope's container in a RawConstraintSet. While start or end is still null,
 * the same snapshot is stored in both. Once both hold values, each later snapshot is offered to
 * the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/** 首次执行时把约束集同时记为 start/end，之后的约束集经 channel 发送。 */
internal class ConstraintStartEndAction(
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>
) : () -> Unit {
    override fun invoke() {
        val tag = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend; if the channel cannot accept the element, that snapshot is
            // not sent.
            channel.trySend(tag)
        } else {
            start.value = tag
            end.value = start.value
        }
    }
}
