/*
 * Collects the configuration blocks for a Ktor HTTP client in one class and picks the block by an
 * index fixed at construction. The companion exposes one shared instance per index. The fallback
 * instance installs the default request, content negotiation, logging, timeout, cookie and cache
 * plugins, and hands each plugin its matching companion instance. Content negotiation builds its
 * Json through the index-2 instance. The cookie and cache blocks read their storage from
 * HttpClientHandler's companion when they run.
 */
package tw.com.quavazo.shared24h.network

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Indexes 0 to 7 select the named blocks, and any other value, including 8 or a negative one, runs
 * the full client setup.
 */
class HttpClientConfigLambda(private val caseIndex: Int) : Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        // The argument's type depends on the index, so a receiver of the wrong type throws
        // ClassCastException at the cast.
        when (caseIndex) {
            0 -> { // jsonOptionsConfig
                val json = p0 as kotlinx.serialization.json.JsonBuilder
                // With explicitNulls off, null properties are left out when encoding, and missing
                // nullable ones decode as null; coerceInputValues turns invalid values such as
                // unknown enum names into property defaults.
                json.explicitNulls = false
                json.coerceInputValues = true
                json.ignoreUnknownKeys = true
                json.isLenient = true
                json.encodeDefaults = false
            }
            1 -> { // defaultRequestConfig
                val config = p0 as DefaultRequest.DefaultRequestBuilder
                // The header lookup ignores case, so an existing referer in any casing keeps the
                // default out, while a missing or empty one gets the default added.
                val ref = config.headers["referer"]
                if (ref.isNullOrEmpty()) {
                    config.header("Referer", HttpClientHandler.DefaultRefererValue)
                }
            }
            2 -> { // jsonRequestConfig
                val json = p0 as kotlinx.serialization.json.JsonBuilder
                // Structured map keys let maps whose keys are not primitives be encoded as arrays
                // of alternating keys and values.
                json.allowStructuredMapKeys = true
                json.isLenient = true
                json.ignoreUnknownKeys = true
            }
            3 -> { // contentNegotiationConfig
                val config = p0 as io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
                // A new Json is built each time this block runs, and it is set up by the index-2
                // instance, not by index 0.
                val json = Json(builderAction = jsonRequestConfig)
                config.json(json)
            }
            4 -> { // loggingConfig
                val config = p0 as io.ktor.client.plugins.logging.LoggingConfig
                val logger = io.ktor.client.plugins.logging.MessageLengthLimitingLogger()
                config.logger = logger
                // LogLevel.INFO logs only the request line and response status, without headers or bodies.
                config.level = LogLevel.INFO
            }
            5 -> { // timeoutConfig
                // All three timeouts are 30_000 ms, i.e. 30 s; each setter checks the value before
                // it is stored.
                val config = p0 as io.ktor.client.plugins.HttpTimeoutConfig
                config.connectTimeoutMillis = 30_000L
                config.requestTimeoutMillis = 30_000L
                config.socketTimeoutMillis = 30_000L
            }
            6 -> { // cookiesConfig
                val config = p0 as io.ktor.client.plugins.cookies.HttpCookies.Config
                // The storage is read from HttpClientHandler's companion each time this block
                // runs.
                config.storage = HttpClientHandler.cookiesStorage
            }
            7 -> { // cacheConfig
                val config = p0 as io.ktor.client.plugins.cache.HttpCache.Config
                val cache = HttpClientHandler.cacheStorage
                // The same storage is passed to both calls, so public and private responses are
                // cached together.
                config.publicStorage(cache)
                config.privateStorage(cache)
            }
            else -> { // defaultClientConfig
                val config = p0 as io.ktor.client.HttpClientConfig<*>
                // Each plugin is installed with its block from the companion; defaultRequestConfig
                // goes through defaultRequest.
                config.install(DefaultRequest) { defaultRequestConfig(this) }
                config.install(io.ktor.client.plugins.contentnegotiation.ContentNegotiation, contentNegotiationConfig)
                config.install(io.ktor.client.plugins.logging.Logging, loggingConfig)
                config.install(HttpTimeout, timeoutConfig)
                config.install(io.ktor.client.plugins.cookies.HttpCookies, cookiesConfig)
                config.install(io.ktor.client.plugins.cache.HttpCache, cacheConfig)
            }
        }
    }

    /**
     * Each instance holds only its index, so these shared objects can be reused for every client
     * built.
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
