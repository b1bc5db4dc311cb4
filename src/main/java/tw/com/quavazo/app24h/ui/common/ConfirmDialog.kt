package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.Composable

/**
 * A dialog with [title], an optional [message], a cancel button ([cancelText], [onCancel]) and a
 * confirm button ([confirmText], [onConfirm]); tapping outside cancels. Shown only while [show].
 */
@Composable
fun ConfirmDialog(
    show: Boolean,
    title: String,
    message: String? = null,
    cancelText: String,
    onCancel: () -> Unit,
    confirmText: String,
    onConfirm: () -> Unit,
) {
    CommonComposables.ConfirmDialog(
        show = show,
        title = title,
        content = message,
        dismissText = cancelText,
        onDismiss = onCancel,
        confirmText = confirmText,
        onConfirm = onConfirm,
        onCancel = onCancel,
    )
}
