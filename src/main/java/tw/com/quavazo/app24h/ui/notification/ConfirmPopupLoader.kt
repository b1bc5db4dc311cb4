/*
 * Sets confirmResult from the user's login state, and falls back to the splash flag when no user
 * is available.
 */
package tw.com.quavazo.app24h.ui.notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.LoginManager

suspend fun loadConfirmPopup(
    splashScreenVisible: State<Boolean>,
    confirmResult: MutableState<Boolean>
) {
    val userVo = LoginManager.runInCoroutineScope()
    // With a user the result is not isLogin. With no user it is not splashScreenVisible, so splash
    // true gives false.
    confirmResult.value = !(userVo?.isLogin ?: splashScreenVisible.value)
}
