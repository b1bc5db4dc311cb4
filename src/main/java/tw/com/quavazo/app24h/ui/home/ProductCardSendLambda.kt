/*
 * Side-effect body that wraps containerObject.clone() in a RawConstraintSet and routes it: the
 * first call stores it in start and end, and later calls send it to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.channels.Channel

/**
 * 约束布局的副作用：
 * 起止约束集尚未记录时记录新的约束集，否则把新的约束集发送到通道
 */
class ProductCardSendLambda(
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>
) : Function0<Unit> {
    override fun invoke() {
        val constraintSet = androidx.constraintlayout.compose.RawConstraintSet(scope.containerObject.clone())
        // Sends only when both states are non-null; trySend does not suspend, and its result is
        // not checked.
        if (start.value != null && end.value != null) {
            channel.trySend(constraintSet)
        } else {
            // If either state is null, both are reset: start takes the new set first, then end
            // takes that same object from start.
            start.value = constraintSet
            end.value = start.value
        }
    }
}
