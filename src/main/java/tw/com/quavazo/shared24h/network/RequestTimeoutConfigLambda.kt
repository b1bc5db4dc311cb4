package tw.com.quavazo.shared24h.network

import io.ktor.client.plugins.c0_2

/**
 * Writes the given timeout to config.a alone and leaves the rest unchanged.
 */
class RequestTimeoutConfigLambda(private val timeout: Long) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val config = p0 as c0_2
        c0_2.a(timeout)
        config.a = timeout
    }
}
