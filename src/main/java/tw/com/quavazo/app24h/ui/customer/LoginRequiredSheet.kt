package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.navigation.LoginDestination
import tw.com.quavazo.app24h.navigation.buildNavVo
import tw.com.quavazo.app24h.service.NavigationVo

/**
 * The sign-in prompt of screens that need a member: cancelling calls [onDismiss], signing in
 * hands the sign-in page to [onNavigateTo].
 */
@Composable
fun LoginRequiredSheet(
    show: Boolean,
    onDismiss: () -> Unit,
    onNavigateTo: (NavigationVo) -> Unit,
) {
    LoginRequiredDialog(
        show = show,
        event = null,
        onDismiss = onDismiss,
        onConfirm = { onNavigateTo(buildNavVo(LoginDestination)) },
    )
}

/**
 * The sign-in prompt of screens that navigate by route: cancelling calls [onDismiss], signing in
 * hands the sign-in page's route to [onNavigateTo].
 */
@Composable
fun LoginRequiredRouteDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onNavigateTo: (String) -> Unit,
) {
    LoginRequiredDialog(
        show = show,
        event = null,
        onDismiss = onDismiss,
        onConfirm = { onNavigateTo(buildNavVo(LoginDestination).route) },
    )
}
