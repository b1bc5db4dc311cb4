package tw.com.quavazo.app24h

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's user agent (AppScreen.userAgent) with every request of the image loader, as the
 * app's other image and media requests do.
 */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", AppScreen.userAgent)
            .build()
        return chain.proceed(request)
    }
}
