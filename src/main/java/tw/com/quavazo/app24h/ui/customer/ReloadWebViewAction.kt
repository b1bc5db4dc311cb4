/*
 * Reloads the held WebView only while the user is logged in. If no WebView is held yet, nothing
 * happens.
 */
package tw.com.quavazo.app24h.ui.customer

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

    fun ReloadWebViewAction(isLogin: State<Boolean>, webView: MutableState<WebView?>) {
        //登入狀態下 => reload
        if (isLogin.value) {
            webView.value?.reload()
        }
    }
