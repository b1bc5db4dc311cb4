@file:JvmName("WebPopupsKt")

package tw.com.quavazo.app24h.ui.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.WebViewPage

/**
 * The loading bar under a web page's top bar: [progress] (0 to 1) of the page in a bar [height]
 * high while the page loads; once the page is fully loaded the bar goes and [onFinished] runs.
 * Named for Java callers, which pass the height as a plain float.
 */
@JvmName("WebLoadingProgressBar")
@Composable
fun WebLoadingProgressBar(progress: Float, height: Dp, onFinished: () -> Unit) {
    val currentOnFinished by rememberUpdatedState(onFinished)
    if (progress < 1f) {
        LinearProgressIndicator(
            progress = { progress.coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth().height(height).testTag("webview_progress_bar"),
            color = AppColors.progressIndicator,
        )
    } else {
        LaunchedEffect(Unit) { currentOnFinished() }
    }
}

/**
 * Asks whether to leave the app for [message] (the address a page wants to open outside the
 * app): confirm runs [onConfirm], cancel or tapping outside runs [onDismiss].
 */
@Composable
fun LeaveAppConfirmDialog(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    CommonComposables.ConfirmDialog(
        show = true,
        content = message,
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = onDismiss,
        confirmText = stringResource(R.string.btn_confirm),
        onConfirm = onConfirm,
    )
}

/**
 * A web page at [url] shown over the current screen while [visible]: a title bar with [title]
 * and a close button ([onDismiss], as is the back key), then the page. A link the page opens
 * goes to [onNavigate] instead of loading in the popup. With [fullScreen] the popup fills the
 * screen; otherwise it keeps the platform's dialog width.
 */
@Composable
fun WebPageSheet(
    url: String,
    title: String,
    visible: Boolean,
    onDismiss: () -> Unit,
    onNavigate: (String) -> Unit,
    fullScreen: Boolean,
) {
    if (!visible) return
    val currentOnNavigate by rememberUpdatedState(onNavigate)
    val config = remember { WebViewConfig(onOverrideUrl = { link -> currentOnNavigate(link) }) }
    val controller = rememberWebViewController()
    val bridge = remember { WebBridge() }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = !fullScreen)) {
        Column(modifier = Modifier.fillMaxSize().background(AppColors.white)) {
            CommonComposables.TitleBarWithClose(text = title, onClose = onDismiss)
            Column(modifier = Modifier.weight(1f).fillMaxWidth()) {
                WebViewPage(url, config, controller, bridge, {}, false) { CommonComposables.LoadingIndicator() }
            }
        }
    }
}

/**
 * The top bar of an in-app web page: [title] with [subtitle] under it when there is one; the back
 * arrow goes back in the page ([webView]) while it can, otherwise it runs [onClose].
 */
@Composable
fun WebPageTopBar(title: String, subtitle: String, onClose: () -> Unit, webView: WebViewController) {
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.white)) {
        CommonComposables.TopBarWithBack(
            title = title,
            onBack = { if (webView.canGoBack()) webView.goBack() else onClose() },
        )
        if (subtitle.isNotBlank()) {
            Text(
                text = subtitle,
                style = AppTextStyles.caption,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().testTag("webview_subtitle"),
            )
        }
    }
}
