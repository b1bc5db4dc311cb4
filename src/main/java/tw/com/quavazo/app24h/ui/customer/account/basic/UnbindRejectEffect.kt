/*
 * Clears the unbind reject check flag before navigating to NewPasswordDest with no arguments.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.NewPasswordDest

internal suspend fun UnbindRejectEffect(
    onNavigateTo: (Any?) -> Unit,
    unBindRejectCheckDelegate: MutableState<Boolean>
) {
    unBindRejectCheckDelegate.value = false
    onNavigateTo.invoke(NavRoute.buildDestination(dest = NewPasswordDest.INSTANCE))
}
