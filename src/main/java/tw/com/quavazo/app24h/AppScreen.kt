package tw.com.quavazo.app24h

/**
 * App-wide device values: the session tag (device id), the user agent, extra headers and the
 * screen width in dp that sizes scale from. Reached as AppScreen.x or AppScreen.Companion.x.
 */
class AppScreen {
    companion object {

    @JvmField
    var sessionTag = ""

    /**
     * Falls back to a fixed browser string when the http.agent property is unset; the app suffix
     * is always appended. Built once, when the object is first used.
     * UserAgentInitializer later replaces it with the WebView's agent and the same suffix.
     */
    @JvmField
    var userAgent =
        (System.getProperty("http.agent")
            ?: "Mozilla/5.0 AppleWebKit/605.1.15 (KHTML, like Gecko)") +
                " ExampleShop_APP_and_4.16.19"

    @JvmField
    var extraHeader = ""

    @JvmField
    var designWidth = 375
}
}
