package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.Composable

/**
 * A message dialog shown while [show], with a cancel button ([cancelText], [onCancel], also a tap
 * outside) and a confirm button ([confirmText], [onAction]).
 */
@Composable
fun AlertMessageDialog(
    show: Boolean,
    message: String,
    cancelText: String,
    onCancel: () -> Unit,
    confirmText: String,
    onAction: () -> Unit,
) {
    CommonAlertDialog(
        isShow = show,
        message = message,
        dismissText = cancelText,
        onDismiss = onCancel,
        confirmText = confirmText,
        onConfirm = onAction,
    )
}
