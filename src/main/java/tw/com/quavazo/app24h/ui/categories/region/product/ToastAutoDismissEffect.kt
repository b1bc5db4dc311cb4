/*
 * Hides a visible toast once its duration has passed, then runs its dismiss callback. A toast that
 * is not visible when this starts is left alone. If the scope is cancelled during the delay, both
 * the hide and the callback are skipped.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.ui.common.ToastState

class ToastAutoDismissEffect(
    private val toastState: ToastState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (!toastState.isVisible) {
            return
        }
        val duration = toastState.durationMillis
        delay(duration)

        toastState.isVisible = false
        // onDismiss is read after the wait, so a callback set during the delay is the one that
        // runs.
        val onDismissCopy = toastState.onDismiss
        if (onDismissCopy != null) {
            onDismissCopy.invoke()
        }
    }

}
