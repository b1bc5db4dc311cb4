package tw.com.quavazo.app24h.ui.webview

/**
 * How a web page behaves: with [onOverrideUrl] set, every navigation the page starts after its
 * first load goes to it instead of the WebView; [onPageFinished] gets each finished URL;
 * [enableZoom] allows pinch zoom.
 */
class WebViewConfig(
    val onOverrideUrl: ((String) -> Unit)? = null,
    val onPageFinished: (String) -> Unit = {},
    val enableZoom: Boolean = true,
)
