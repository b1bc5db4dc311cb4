/*
 * Hides a visible toast after its durationMillis and then runs its onDismiss callback; a hidden
 * toast is left alone.
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.coroutines.delay

class ToastAutoDismiss(
    private val toastState: ToastState
) {
    suspend fun run() {
        if (!toastState.isVisible) return

        delay(toastState.durationMillis)
        toastState.isVisible = false
        toastState.onDismiss?.invoke()
    }
}
