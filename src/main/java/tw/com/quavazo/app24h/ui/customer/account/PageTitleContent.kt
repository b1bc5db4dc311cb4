/*
 * Composable callable that chooses the page header from popupState: nothing, a titled dialog, or
 * the web page top bar with the current subtitle and web view controller.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.webview.WebPageTopBar
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.webview.WebViewController

internal class PageTitleContent(
    private val kind: Int,
    private val onAction: () -> Unit,
    private val webView: WebViewController,
    private val popupState: MutableState<String>,
    private val subtitleState: MutableState<String>
) {

    @Composable
    operator fun invoke(pageTitle: String) {
        // An empty string draws nothing, and exactly WEB_VIEW_POP_UP draws the dialog. Any other
        // text, for example a page name, draws the top bar. Reading the state here makes the
        // header recompose when it changes.
        when (popupState.value) {
            "" -> Unit
            "WEB_VIEW_POP_UP" -> CommonComposables.titledDialog(onAction, pageTitle)
            else -> WebPageTopBar(pageTitle, subtitleState.value, onAction, webView)
        }
    }
}
