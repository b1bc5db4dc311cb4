/*
 * Hides the logout confirmation dialog, waits for LoginManager's logout to finish, and only then
 * calls the back callback.
 */
package tw.com.quavazo.app24h.ui.customer.setting

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.LoginManager

suspend fun LogoutLambda(
    context: Context, onBackClicked: () -> Unit, isPopupLogoutConfirmDialog: MutableState<Boolean>,
) {
    isPopupLogoutConfirmDialog.value = false
    LoginManager.logout(context)
    onBackClicked()
}
