/*
 * Forwards the request's HeadersBuilder to the handler's applyHeaders, together with the useCache
 * flag fixed when the instance is built.
 */
package tw.com.quavazo.shared24h.network

import io.ktor.http.HeadersBuilder

class UseCacheHeadersLambda(
    private val handler: HttpClientHandler,
    private val useCache: Boolean
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        handler.applyHeaders(p0 as HeadersBuilder, useCache)
    }
}
