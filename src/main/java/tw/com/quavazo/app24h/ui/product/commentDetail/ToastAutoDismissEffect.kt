/*
 * Waits the toast's duration, then hides it and calls onDismiss. A toast not visible at the start
 * is left untouched.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.ui.common.ToastState

internal suspend fun ToastAutoDismissEffect(toastState: ToastState) {
    if (toastState.isVisible) {
        delay(toastState.durationMillis)
        toastState.isVisible = false
        toastState.onDismiss?.invoke()
    }
}
