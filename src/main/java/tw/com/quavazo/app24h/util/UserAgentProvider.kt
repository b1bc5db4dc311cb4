package tw.com.quavazo.app24h.util

/**
 * The WebView's default user agent, fetched once (under [lock]) and then reused.
 */
object UserAgentProvider {
    @Volatile
    var cachedUserAgent: String? = null

    val lock = Any()
}
