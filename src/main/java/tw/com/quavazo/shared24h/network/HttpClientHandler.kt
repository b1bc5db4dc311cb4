package tw.com.quavazo.shared24h.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.plugin
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.content.TextContent
import io.ktor.http.formUrlEncode
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.PlatformCookieStorage

/**
 * Sends the app's API requests through one shared ktor client (configured by
 * HttpClientConfigLambda: JSON, logging, 30 s timeouts, WebView cookies, cache). Headers added
 * with addHeaders (session id and the like) go out with every request.
 */
class HttpClientHandler {

    companion object {
        private const val TAG = "[ShareLib][HttpClientHandler]"

        /** Sent as Referer when a request has none. */
        val DefaultRefererValue = "https://www.store.example/"

        val json: Json = Json(builderAction = HttpClientConfigLambda.jsonOptionsConfig)

        /** Headers sent with every request. */
        val headerMap: MutableMap<String, String> = ConcurrentHashMap()

        /** Cookies are shared with the WebViews. */
        val cookiesStorage: CookiesStorage = PlatformCookieStorage()

        val cacheStorage: CacheStorage = CacheStorage.Unlimited()

        private val client: HttpClient by lazy {
            HttpClient(OkHttp, HttpClientConfigLambda.defaultClientConfig).apply {
                // Each call goes to the API log tool: endpoint, response code, parameters (text body, form fields, else query).
                plugin(HttpSend).intercept { request ->
                    execute(request).also { AppLogger.logApiCall(it.request.url.toString().substringBefore('?'), it.response.status.value.toString(), (request.body as? TextContent)?.text ?: (request.body as? FormDataContent)?.formData?.formUrlEncode() ?: it.request.url.encodedQuery) }
                }
            }
        }

        fun addHeaders(headers: Map<String, String>?) {
            if (headers != null) headerMap.putAll(headers)
        }
    }

    val json: Json
        get() = Companion.json

    val headers: MutableMap<String, String>
        get() = headerMap

    fun addHeaders(headers: Map<String, String>?) {
        Companion.addHeaders(headers)
    }

    /** Adds the shared headers; without [useCache] the response must not come from the cache. */
    fun applyHeaders(builder: HeadersBuilder, useCache: Boolean) {
        for ((name, value) in headerMap) {
            builder.append(name, value)
        }
        if (!useCache) {
            builder.append(HttpHeaders.CacheControl, "no-cache")
        }
    }

    /** GET [url]; the body text, or "" when the request fails. */
    suspend fun fetchUrl(url: String, useCache: Boolean = false): String =
        try {
            send(url, HttpMethod.Get, UseCacheHeadersLambda(this, useCache)).bodyAsText()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError(TAG, "fetchUrl $url", e)
            ""
        }

    /** GET [url]; unlike fetchUrl a failure is thrown to the caller. */
    suspend fun fetchString(url: String, useCache: Boolean = false): String =
        send(url, HttpMethod.Get, UseCacheHeadersLambdaB(this, useCache)).bodyAsText()

    /**
     * Sends [body] as JSON with [method]; [needToken] sends the shared session headers, [retry]
     * tries once more after an I/O failure. The body text, or "" when the request fails.
     */
    suspend fun requestWithBody(
        url: String,
        method: HttpMethod,
        body: String?,
        needToken: Boolean = false,
        retry: Boolean = false,
    ): String =
        try {
            send(
                url, method, if (needToken) DefaultHeadersLambda(this) else null, body,
                if (body != null) ContentType.Application.Json else null, retry,
            ).bodyAsText()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError(TAG, "requestWithBody $url", e)
            ""
        }

    /** Like requestWithBody. */
    suspend fun fetchText(
        url: String,
        method: HttpMethod,
        body: String?,
        needToken: Boolean = false,
        retry: Boolean = false,
    ): String = requestWithBody(url, method, body, needToken, retry)

    /** The whole response (status, content type, body); a failure is thrown. */
    suspend fun fetchResourceWithDefaults(
        fullUrl: String,
        httpMethod: HttpMethod,
        requestBody: String?,
        contentType: ContentType?,
    ): ApiStringResponse {
        val response = send(fullUrl, httpMethod, DefaultHeadersLambda(this), requestBody, contentType)
        return ApiStringResponse(
            response.bodyAsText(),
            response.headers[HttpHeaders.ContentType],
            response.status.value,
        )
    }

    /**
     * Sends [body] (a String or ktor content) as [contentType]; the body text, or "" when the
     * request fails ([trackSentry] also reports the failure).
     */
    suspend fun fetchWithDefaults(
        url: String,
        method: HttpMethod,
        body: Any?,
        contentType: ContentType?,
        trackSentry: Boolean = false,
    ): String =
        try {
            send(url, method, DefaultHeadersLambda(this), body, contentType).bodyAsText()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (trackSentry) AppLogger.logError(TAG, "fetchWithDefaults $url", e)
            else AppLogger.logDebug(TAG, "fetchWithDefaults $url: $e")
            ""
        }

    /**
     * Sends [body] (a String or ktor content) as [contentType]; [useCookie] and [useAccessToken]
     * send the shared session headers. A failure is thrown.
     */
    suspend fun executeRequest(
        url: String,
        method: HttpMethod,
        body: Any?,
        contentType: ContentType?,
        useCookie: Boolean,
        useAccessToken: Boolean,
    ): String =
        send(
            url, method, if (useCookie || useAccessToken) NoCacheHeadersLambda(this) else null,
            body, contentType,
        ).bodyAsText()

    /** Like executeRequest; [includePMCookie] sends the shared session headers. */
    suspend fun requestString(
        url: String,
        method: HttpMethod,
        body: Any?,
        contentType: ContentType?,
        includePMCookie: Boolean,
    ): String = executeRequest(url, method, body, contentType, includePMCookie, false)

    /**
     * Posts a multipart form: [params] and the String values of [parts] (the contact form's
     * Base64 photos) as text fields, ByteArray values of [parts] as files (FormDataLambda).
     * [needToken] sends the shared session headers. A failure is thrown.
     */
    suspend fun postForm(
        url: String,
        params: Map<String, String>?,
        parts: Map<String, *>?,
        needToken: Boolean,
    ): String {
        val files = parts?.entries?.filter { it.value is ByteArray }
            ?.associate { it.key to it.value as ByteArray }
        val texts = params.orEmpty() + parts?.entries?.filter { it.value is String }
            ?.associate { it.key to it.value as String }.orEmpty()
        val form = MultiPartFormDataContent(formData(FormDataLambda(texts, files)))
        return client.request(url) {
            method = HttpMethod.Post
            if (needToken) headers(DefaultHeadersLambda(this@HttpClientHandler))
            setBody(form)
        }.bodyAsText()
    }

    /** The address [url] finally leads to after its redirects, or null when it cannot be read. */
    suspend fun fetchRedirectUrl(url: String): String? =
        try {
            send(url, HttpMethod.Get, DefaultHeadersLambda(this)).call.request.url.toString()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError(TAG, "fetchRedirectUrl $url", e)
            null
        }

    private suspend fun send(
        url: String,
        method: HttpMethod,
        headerBlock: ((Any?) -> Unit)?,
        body: Any? = null,
        contentType: ContentType? = null,
        retry: Boolean = false,
    ): HttpResponse {
        var attempt = 0
        while (true) {
            try {
                return client.request(url) {
                    this.method = method
                    if (headerBlock != null) headers(headerBlock)
                    if (contentType != null) contentType(contentType)
                    if (body != null) setBody(body)
                }
            } catch (e: IOException) {
                if (!retry || attempt++ > 0) throw e
                AppLogger.logDebug(TAG, "retry $url after $e")
            }
        }
    }
}
