package tw.com.quavazo.app24h.ui.webview

/** Reported to Sentry when the page a WebView shows fails its SSL check. */
class CustomSSLException(
    val url: String,
    val primaryError: Int,
    val description: String
) : Exception("SSL error $primaryError ($description) on $url")
