package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.event.TrackEvent
import tw.com.quavazo.app24h.ui.common.CommonComposables

/**
 * Asks the user to sign in before an action that needs a member: while [show], a dialog with the
 * login prompt, whose cancel button runs [onDismiss] and whose login button runs [onConfirm].
 * [event] names the page that asked.
 */
@Composable
fun LoginRequiredDialog(
    show: Boolean,
    event: TrackEvent?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    CommonComposables.CommonDialog(
        show = show,
        message = stringResource(R.string.login_prompt),
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = onDismiss,
        confirmText = stringResource(R.string.btn_login),
        onConfirm = onConfirm,
    )
}
