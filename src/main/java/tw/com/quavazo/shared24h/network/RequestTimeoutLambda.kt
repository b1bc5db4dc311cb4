package tw.com.quavazo.shared24h.network

import io.ktor.client.plugins.HttpTimeoutConfig

/**
 * Sets only config.requestTimeoutMillis. Every other timeout field keeps its value.
 */
class RequestTimeoutLambda(private val timeout: Long) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val config = p0 as HttpTimeoutConfig
        config.requestTimeoutMillis = timeout
    }
}
