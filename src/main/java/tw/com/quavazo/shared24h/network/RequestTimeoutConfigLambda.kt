package tw.com.quavazo.shared24h.network

import io.ktor.client.plugins.HttpTimeoutConfig

/**
 * Writes the given timeout to config.requestTimeoutMillis alone and leaves the rest unchanged.
 */
class RequestTimeoutConfigLambda(private val timeout: Long) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val config = p0 as HttpTimeoutConfig
        config.requestTimeoutMillis = timeout
    }
}
