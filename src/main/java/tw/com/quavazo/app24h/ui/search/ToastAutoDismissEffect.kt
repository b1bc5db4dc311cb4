package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.ui.common.ToastState

/**
 * ToastAutoDismissEffect:
 * Hides a visible toast after its display duration and then calls its
 * dismiss callback, if any.
 */
suspend fun toastAutoDismissEffect(toastState: ToastState) {
    // Does nothing for a hidden toast. If cancelled during the delay, the toast stays visible and
    // onDismiss is not called.
    if (toastState.isVisible) {
        delay(toastState.durationMillis)
        toastState.isVisible = false
        // Called only after the toast is hidden.
        toastState.onDismiss?.invoke()
    }
}
