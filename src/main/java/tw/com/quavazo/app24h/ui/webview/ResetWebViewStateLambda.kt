/*
 * Clears web-view screen state held in shared MutableState holders: the close flag and error code
 * reset on every call, and the rest reset only when a URL is given.
 */
package tw.com.quavazo.app24h.ui.webview

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.StatusBarStyle

fun ResetWebViewStateLambda(
    url: String,
    context: Context,
    isCloseConfirmed: MutableState<Boolean>,
    errorCode: MutableState<Int?>,
    browserUrl: MutableState<String>,
    isTriggerLogin: MutableState<Boolean>,
    externalAppUrl: MutableState<String>
){
    isCloseConfirmed.value = false
    errorCode.value = null

    // A blank or whitespace-only url stops here, so browserUrl, isTriggerLogin, externalAppUrl and
    // the status bar keep their current values.
    if (url.isNotBlank()) {
        browserUrl.value = ""

        isTriggerLogin.value = false

        externalAppUrl.value = ""

        AppStartupManager.setStatusBarStyle(context, StatusBarStyle.DARK)
    }
}
