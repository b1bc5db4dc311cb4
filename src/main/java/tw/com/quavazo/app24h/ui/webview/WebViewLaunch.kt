/*
 * Suspends while LoginManager.runOnIo runs with the given context.
 */
package tw.com.quavazo.app24h.ui.webview

import android.content.Context
import tw.com.quavazo.app24h.service.LoginManager

/**
 * WebView launch helper
 */
suspend fun WebViewLaunch(context: Context) {
    LoginManager.runOnIo(context)
}
