package tw.com.quavazo.shared24h.network

import io.ktor.client.plugins.c0_2

/**
 * Sets only config.a. Every other timeout field keeps its value.
 */
class RequestTimeoutLambda(private val timeout: Long) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val config = p0 as c0_2
        c0_2.a(timeout)
        config.a = timeout
    }
}
