/*
 * Sets AppEnvironment's user agent and advertising ID after App24hInitializer finishes
 * initializing, then signals readiness through readyDeferred. The default user agent is cached in
 * UserAgentProvider under a shared lock and gets a fixed suffix each time.
 */
package tw.com.quavazo.app24h

import android.webkit.WebSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import tw.com.quavazo.app24h.initializer.App24hInitializer
import tw.com.quavazo.app24h.util.UserAgentProvider

suspend fun UserAgentInitializer(
    activity: MainActivity,
    it: MainActivity = activity
) {
    // Suspends until initDeferred completes, so nothing below runs before initialization.
    App24hInitializer.initDeferred.await()

    // 快取 WebView 預設 User-Agent，取得失敗時改用系統 http.agent
    var userAgent = UserAgentProvider.cachedUserAgent
    if (userAgent == null) {
        // The cache is read again under the lock, so concurrent callers compute and store the
        // agent only once.
        userAgent = synchronized(UserAgentProvider.lock) {
            UserAgentProvider.cachedUserAgent ?: run {
                val defaultAgent = try {
                    WebSettings.getDefaultUserAgent(activity)
                } catch (e: Exception) {
                    System.getProperty("http.agent")
                        ?: "Mozilla/5.0 AppleWebKit/605.1.15 (KHTML, like Gecko)"
                }
                UserAgentProvider.cachedUserAgent = defaultAgent
                defaultAgent
            }
        }
    }
    AppEnvironment.userAgent = userAgent + " ExampleShop_APP_and_4.16.19"

    val advertisingId = try {
        AdvertisingIdClient.getAdvertisingIdInfo(it.applicationContext).id ?: ""
    } catch (e: IOException) {
        ""
    } catch (e: IllegalStateException) {
        ""
    } catch (e: GooglePlayServicesNotAvailableException) {
        ""
    } catch (e: GooglePlayServicesRepairableException) {
        ""
    }
    AppEnvironment.advertisingId = advertisingId
    // Completion is the last step, so code waiting on readyDeferred sees both AppEnvironment
    // values already set.
    App24hInitializer.readyDeferred.complete(Unit)
}
