/*
 * Bridges the Ktor client cookie store to the Android WebView CookieManager singleton, so both
 * share one cookie jar. addCookie renders each cookie as a Set-Cookie header and writes it there.
 * get reads the stored cookie string for the URL, parses it and rebuilds plain name/value cookies.
 * While rebuilding, get passes the value of an "x" or "X" cookie to Sentry as the user name, using
 * lastUserName to skip repeated calls.
 */
package tw.com.quavazo.shared24h.util

import android.webkit.CookieManager
import io.sentry.kotlin.multiplatform.Sentry
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.CookieEncoding
import io.ktor.http.Url
import io.ktor.http.renderSetCookieHeader
import io.ktor.http.parseClientCookiesHeader

class PlatformCookieStorage : CookiesStorage {
    /**
     * Holds the last user name given to Sentry; it is null until the first one is set.
     */
    private var lastUserName: String? = null
    /**
     * There is nothing to release, because the CookieManager singleton is not owned here.
     */
    override fun close() {}
    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) {
        AppLogger.logDebug("[ShareLib][CustomCookieStorage]", "set CustomCookieStorage Cookie, url: $requestUrl, cookie: $cookie, isDevMode: ${false}")

        AppLogger.logDebug("[HttpClient CookiesStorage] addCookie url", requestUrl.toString())
        AppLogger.logDebug("[HttpClient CookiesStorage] addCookie cookie", cookie.toString())
        // Mirror the cookie into the WebView cookie store
            try {
                val url = requestUrl.toString()

                AppLogger.logDebug("[ShareLib][PlatformCookieManager] setCookie url", url)
                AppLogger.logDebug(
                    "[ShareLib][PlatformCookieManager] setCookie originCookie", cookie.toString()
                )
                AppLogger.logDebug("[ShareLib][PlatformCookieManager] setCookie cookie", renderSetCookieHeader(cookie))
                // Failures are only logged, so a cookie that the WebView rejects does not fail the
                // Ktor call.
                CookieManager.getInstance().setCookie(
                    url, renderSetCookieHeader(cookie)
                )
            } catch (e: Exception) {
                AppLogger.logDebug("[ShareLib][PlatformCookieManager] setCookie error", e.toString())
            }
    }

    override suspend fun get(requestUrl: Url): List<Cookie> {
        AppLogger.logDebug("[ShareLib][CustomCookieStorage]", "get CustomCookieStorage Cookie, url: $requestUrl, isDevMode: ${false}")

        val url = requestUrl.toString()
        val cookieStr = try {
            // A null result throws at the non-null assertion and is caught, so the empty string
            // yields an empty cookie list.
            CookieManager.getInstance().getCookie(url)!!
        } catch (e: Exception) {
            AppLogger.logDebug("[ShareLib][PlatformCookieManager] getCookie error", e.toString())
            ""
        }
        val cookies = parseClientCookiesHeader(cookieStr, true)

        val c = cookies.map { entry ->
            // The "x"/"X" cookie value is passed on as the Sentry user name whenever it changes
            if (entry.key == "x" || entry.key == "X") {
                try {
                    // This is true when no name has been set yet or the value differs.
                    // lastUserName changes only after setUser returns, so a failed call is retried
                    // on the next get.
                    if (lastUserName?.equals(entry.value) != true) {
                        Sentry.setUser(io.sentry.kotlin.multiplatform.protocol.User().apply { username = entry.value })
                        lastUserName = entry.value
                    }
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][CustomCookieStorage]", "setSentryUserName error", e)
                }
            }

            // The header gives only names and values, so each cookie is rebuilt with raw encoding
            // and no other attributes.
            Cookie(
                name = entry.key,
                value = entry.value,
                encoding = CookieEncoding.RAW
            )
        }
        AppLogger.logDebug("[HttpClient CookiesStorage] getCookie", c.toString())
        return c
    }
}
