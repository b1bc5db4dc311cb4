/*
 * Passes the request's HeadersBuilder to the handler's applyHeaders, along with the useCache value
 * given to the constructor.
 */
package tw.com.quavazo.shared24h.network

import io.ktor.http.HeadersBuilder

class UseCacheHeadersLambdaB(
    private val handler: HttpClientHandler,
    private val useCache: Boolean
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        handler.applyHeaders(p0 as HeadersBuilder, useCache)
    }
}
