package tw.com.quavazo.shared24h.network

import io.ktor.client.plugins.c0_2
import io.ktor.client.plugins.h0_2
import io.ktor.client.plugins.logging.LogLevel
import com.google.android.gms.internal.mlkit_vision_barcode.o0_2
import com.google.android.gms.internal.mlkit_vision_barcode.r0_2

/**
 * One class serves as every config block: caseIndex picks the branch, and any index other than 0
 * to 7 runs the client-wide setup.
 */
class HttpClientConfigLambda(private val caseIndex: Int) : Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        when (caseIndex) {
            0 -> { // jsonOptionsConfig
                val json = p0 as F7.g_2
                json.b = false
                json.g = true
                json.c = true
                json.d = true
                json.a = false
            }
            1 -> { // defaultRequestConfig
                val config = p0 as io.ktor.client.plugins.f
                val ref = config.a.e("referer")
                // The default Referer is added only when none is present, so a caller's own value
                // is kept; an empty value counts as absent.
                if (ref.isNullOrEmpty()) {
                    o0_2.a(config, "Referer", HttpClientHandler.DefaultRefererValue)
                }
            }
            2 -> { // jsonRequestConfig
                val json = p0 as F7.g_2
                json.e = true
                json.d = true
            }
            3 -> { // contentNegotiationConfig
                val config = p0 as io.ktor.client.plugins.contentnegotiation.b_2
                // The JSON settings come from jsonRequestConfig, not jsonOptionsConfig.
                val json = r0_2.a(jsonRequestConfig)
                val contentType = io.ktor.http.f.a
                val converter = io.ktor.serialization.kotlinx.i_2(json)
                val converterConfig = io.ktor.serialization.a_2.a
                val matcher: io.ktor.http.j_2 = if (contentType == contentType) {
                    io.ktor.client.plugins.contentnegotiation.l_2.a
                } else {
                    com.google.android.play.core.appupdate.g_2(contentType, 5)
                }
                converterConfig.invoke(converter)
                config.b.add(io.ktor.client.plugins.contentnegotiation.a_2(converter, contentType, matcher))
            }
            4 -> { // loggingConfig
                val config = p0 as io.ktor.client.plugins.logging.i_2
                val logger = N7.n_2()
                config.c = logger
                // LogLevel.ALL logs headers and bodies of every request and response.
                config.d = LogLevel.ALL
            }
            5 -> { // timeoutConfig
                // All three timeouts are 30_000 ms, i.e. 30 s, and each value is passed to c0_2.a
                // before it is stored.
                val config = p0 as c0_2
                c0_2.a(30_000L)
                config.b = 30_000L
                c0_2.a(30_000L)
                config.a = 30_000L
                c0_2.a(30_000L)
                config.c = 30_000L
            }
            6 -> { // cookiesConfig
                val config = p0 as io.ktor.client.plugins.cookies.j_2
                config.b = HttpClientHandler.cookiesStorage
            }
            7 -> { // cacheConfig
                val config = p0 as io.ktor.client.plugins.cache.d_2
                val cache = HttpClientHandler.cacheStorage
                // One storage object fills both cache slots.
                config.a = cache
                config.b = cache
            }
            else -> { // defaultClientConfig
                val config = p0 as io.ktor.client.j_2
                // Each plugin is installed with its block from the companion, and only
                // defaultRequestConfig is wrapped in i_2 first.
                config.a(io.ktor.client.plugins.h_2.b, io.ktor.client.plugins.i_2(defaultRequestConfig))
                config.a(io.ktor.client.plugins.contentnegotiation.i_2.c, contentNegotiationConfig)
                config.a(io.ktor.client.plugins.logging.p_2.e, loggingConfig)
                config.a(h0_2.d, timeoutConfig)
                config.a(io.ktor.client.plugins.cookies.p_2.e, cookiesConfig)
                config.a(io.ktor.client.plugins.cache.h_2.c, cacheConfig)
            }
        }
    }

    /**
     * One instance per index. The else branch refers to these by name, so each index here must
     * match its when branch.
     */
    companion object {
        val jsonOptionsConfig = HttpClientConfigLambda(0)
        val defaultRequestConfig = HttpClientConfigLambda(1)
        val jsonRequestConfig = HttpClientConfigLambda(2)
        val contentNegotiationConfig = HttpClientConfigLambda(3)
        val loggingConfig = HttpClientConfigLambda(4)
        val timeoutConfig = HttpClientConfigLambda(5)
        val cookiesConfig = HttpClientConfigLambda(6)
        val cacheConfig = HttpClientConfigLambda(7)
        val defaultClientConfig = HttpClientConfigLambda(8)
    }
}
