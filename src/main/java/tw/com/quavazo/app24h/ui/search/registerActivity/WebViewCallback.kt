/*
 * Acts as a one-argument callback whose behaviour is fixed by kind. Some kinds store a flag, a raw
 * value or an empty string in the shared state. Others store a WebView in it, and later kinds
 * drive that WebView. Kind 7 and the fallback branch only act if a WebView was stored earlier
 * through kind 4 or 8.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.LoginManager

class WebViewCallback(
    private val webViewState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                webViewState.value = true
            }

            1 -> {
                webViewState.value = input
            }

            4 -> {
                webViewState.value = input as WebView
            }

            6 -> {
                webViewState.value = ""
            }

            7 -> {
                // This builds a javascript: URL that calls the function named by
                // LoginManager.loginToken, passing the escaped input as one quoted argument. A
                // null input becomes the text null inside the quotes.
                val methodName = input as String?
                val webView = webViewState.value as WebView?
                // Escape backslashes and quotes so the value stays inside the single-quoted JS string
                val escaped = methodName?.replace("\\", "\\\\")?.replace("'", "\\'")
                val javaScript = String.format(
                    "javascript:%s(%s)",
                    LoginManager.loginToken,
                    "'$escaped'",
                )
                webView?.loadUrl(javaScript)
            }

            8 -> {
                webViewState.value = input as WebView
            }

            else -> {
                // Any kind without its own branch treats input as a URL. A non-String input throws
                // a cast exception, and nothing loads if no WebView is stored.
                val url = input as String
                val webView = webViewState.value as WebView?
                webView?.loadUrl(url)
            }
        }
    }
}
