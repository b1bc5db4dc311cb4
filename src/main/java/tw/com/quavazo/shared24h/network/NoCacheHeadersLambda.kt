/*
 * Hands the request's HeadersBuilder to the handler's applyHeaders, always with false as the
 * second argument.
 */
package tw.com.quavazo.shared24h.network

import io.ktor.http.HeadersBuilder

class NoCacheHeadersLambda(private val handler: HttpClientHandler) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        handler.applyHeaders(p0 as HeadersBuilder, false)
    }
}
