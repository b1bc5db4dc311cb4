/*
 * Supplies the body of an AnimatedVisibility block, which shows a Dialog wrapping
 * OAuthWebViewLambda. Every state, the WebBridge service, the web view state and the controller
 * are handed through unchanged. The two kind branches differ only in the variant number passed to
 * OAuthWebViewLambda, 0 for kind 0 and 1 otherwise, and in the composable key. onBack serves both
 * as the dialog's dismiss request and as a callback inside the web view content.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.webview.WebViewController
import tw.com.quavazo.app24h.ui.webview.WebViewState

internal class AnimatedVisibilityContent(
    private val kind: Int,
    private val visibleState: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val urlState: MutableState<String>,
    private val onBack: () -> Unit,
    private val accountService: WebBridge,
    private val webViewState: WebViewState,
    private val navigator: WebViewController
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, value: Int) {
        // These properties are built on each invocation and shared by both branches, so both
        // dialogs have the same window behaviour.
        val properties = androidx.compose.ui.window.DialogProperties(true, false, null, false, 36)
        when (kind) {
            // The two branches use different composableLambda keys so that Compose tracks their
            // content as separate groups; reusing one key would mix their remembered state.
            0 -> Dialog(
                onBack,
                properties,
                androidx.compose.runtime.internal.composableLambda(composer, -497229914, true, OAuthWebViewLambda(
                0,
                visibleState,
                titleState,
                urlState,
                onBack,
                accountService,
                webViewState,
                navigator
            )),
                composer,
                432,
                0
            )
            else -> Dialog(
                onBack,
                properties,
                androidx.compose.runtime.internal.composableLambda(composer, -940717647, true, OAuthWebViewLambda(
                1,
                visibleState,
                titleState,
                urlState,
                onBack,
                accountService,
                webViewState,
                navigator
            )),
                composer,
                432,
                0
            )
        }
    }
}
