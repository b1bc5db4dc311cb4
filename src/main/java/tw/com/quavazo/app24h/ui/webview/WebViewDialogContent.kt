package tw.com.quavazo.app24h.ui.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog
import tw.com.quavazo.app24h.service.WebBridge

/**
 * WebView Dialog 内容组件
 *
 * - 使用 Compose Dialog 承载 WebView
 *
 * 持有关系：
 * - 持有 url（WebView 要加载的目标 URL）
 * - 持有 onDismiss（Dialog 关闭回调，由调用方注入）
 * - 持有 isVisibleState（由调用方注入，为 true 时不显示 Dialog）
 * - 持有 webViewClient（AppWebViewClient，处理页面加载事件）
 * - 持有 viewModel（WebViewController）
 * - 持有 navigator（WebBridge）
 * - 持有 isFullScreen（全屏模式标志）
 * - 持有 titleState（标题状态）
 * - 持有 progressState（加载进度状态）
 * - 持有 canGoBackState（是否可后退状态）
 * - 持有 canGoForwardState（是否可前进状态）
 */
class WebViewDialogContent(
    private val url: String,
    private val onDismiss: () -> Unit,
    private val isVisibleState: MutableState<Boolean>,
    private val webViewClient: AppWebViewClient,
    private val viewModel: WebViewController,
    private val navigator: WebBridge,
    private val isFullScreen: Boolean,
    private val titleState: MutableState<String>,
    private val progressState: MutableState<Float>,
    private val canGoBackState: MutableState<Boolean>,
    private val canGoForwardState: MutableState<Boolean>
) {
    /**
     * Compose 入口函数
     *
     * 语义：创建并显示 WebView Dialog
     *
     * 控制流：
     * 1. 检查 URL 是否非空（URL 为空串时不显示 Dialog）
     * 2. 检查 isVisibleState（为 true 时不显示 Dialog）
     * 3. 创建 Dialog，显示 WebView 内容
     *
     * Dialog 配置：
     * - dismissOnBackPress=true：允许用户按返回键关闭 Dialog
     * - dismissOnClickOutside=false：禁止点击外部关闭
     * - usePlatformDefaultWidth=false：不使用平台默认宽度
     */
    @Composable
    fun Content() {
        // The dialog exists only while the URL is not blank and isVisibleState is false. If either
        // changes, it leaves composition without onDismiss being called.
        if (url.isNotBlank() && !isVisibleState.value) {
            Dialog(
                onDismissRequest = onDismiss,
                properties = androidx.compose.ui.window.DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false
                )
            ) {
                // The state values are read inside the dialog, so each title, progress or
                // navigation change recomposes this content. onDismiss serves both back press and
                // the close button.
                WebViewScreen(
                    url = url,
                    webViewClient = webViewClient,
                    viewModel = viewModel,
                    navigator = navigator,
                    isFullScreen = isFullScreen,
                    title = titleState.value,
                    onClose = onDismiss,
                    progress = progressState.value,
                    canGoBack = canGoBackState.value,
                    canGoForward = canGoForwardState.value
                )
            }
        }
    }
}
