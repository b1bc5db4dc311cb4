/*
 * Holds the state of a single toast. show stores the title, message, type and callbacks, fixes the
 * duration and then raises isVisible. Only isVisible is backed by Compose state, so readers
 * recompose when that flag changes and read the plain fields alongside it.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ToastState {
    var isVisible by mutableStateOf(false)
    var title = ""
    var message: String? = null
    var toastType = ToastType.Success
    /**
     * Stays 0 until show is called, which always sets it to 1200 ms.
     */
    var durationMillis = 0L
    var onDismiss: (() -> Unit)? = null
    var onAction: (() -> Unit)? = null

    fun show(
        title: String,
        message: String? = null,
        toastType: ToastType,
        onDismiss: (() -> Unit)? = null,
        onAction: (() -> Unit)? = null
    ) {
        this.title = title
        this.message = message
        this.toastType = toastType
        durationMillis = 1200
        this.onDismiss = onDismiss
        this.onAction = onAction
        // Set last so the other fields are already filled when observers of isVisible react.
        isVisible = true
    }

    /** A toast with the text as its title and no message. */
    fun show(message: String, type: ToastType) = show(message, null, type)
}
