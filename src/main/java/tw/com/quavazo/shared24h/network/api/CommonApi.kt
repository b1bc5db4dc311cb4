/*
 * Wraps the app's HTTP calls for remote configuration, A/B testing, search suggestions, server
 * time, FAQ, member center, restricted data and tracking events, all issued through the handler
 * inherited from BaseApi. Each method resolves a URL from a UrlEndpoint entry, then either adds
 * query parameters with Ktor's URLBuilder or substitutes a placeholder, fetches the body as a
 * string, and decodes it with the shared HttpClientHandler.json instance. The settings methods
 * read the REMOTE_SETTING file through fetchRemoteConfigByFileName and then walk its JSON tree.
 * Most methods catch exceptions and return null, but fetchServerDtm, fetchFaqCategory and
 * fetchMemberCenterConfig let fetch errors reach the caller. The send methods other than
 * sendUrlLog return true only for an exact "OK" body.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import io.sentry.kotlin.multiplatform.Sentry
import java.util.concurrent.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.model.MemberCenter
import network.model.RemoteConfig
import remoteconfig.ABTestingConfigData
import remoteconfig.AlsoSearchData
import remoteconfig.MandatoryUpdateData
import remoteconfig.RestrictedData
import remoteconfig.SplashConfig
import tw.com.quavazo.shared24h.client.CommonClient.Platform
import tw.com.quavazo.shared24h.client.CommonClient.RemoteConfigFileName
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.network.fetchRemoteConfig
import tw.com.quavazo.shared24h.network.loadMemberCenterConfig
import tw.com.quavazo.shared24h.util.AppLogger
import app.shipping.ProductShippingInfo

/**
 * Holds no state of its own beyond the log tag, so its methods can be called in any order and each
 * one starts a fresh request.
 */
class CommonApi(
    httpClientHandler: HttpClientHandler
) : BaseApi(httpClientHandler) {
    /**
     * Used as the logger tag, and some messages also repeat it inside the text.
     */
    val logTag = "[ShareLib][CommonApi]"

    /**
     * Delegates to the handler extension with the same name, and fromNetwork defaults to false.
     */
    suspend fun fetchRemoteConfig(fromNetwork: Boolean = false): RemoteConfig? {
        return handler.fetchRemoteConfig(fromNetwork)
    }

    suspend fun fetchABTestingConfig(
        xId: String,
        appVersion: String
    ): ABTestingConfigData? {
        return try {
            // A blank URL means the endpoint is unavailable, and the method then returns null
            // without making a request.
            val url = UrlEndpoint.AB_TESTING_CONFIG.getAvailableUrl()
            if (url.isBlank()) return null
            // takeFrom parses the endpoint, including any query it already has, and append adds
            // xId and appVersion after it with URL encoding applied.
            val buildURL = URLBuilder().apply {
                takeFrom(url)
                parameters.append("xId", xId)
                parameters.append("appVersion", appVersion)
            }.buildString()
            AppLogger.logDebug(logTag, "fetchABTestingConfig url: $buildURL")
            val stringBody = handler.fetchUrl(buildURL, true)
            AppLogger.logDebug(logTag, "fetchABTestingConfig stringBody: $stringBody")
            HttpClientHandler.json.decodeFromString<ABTestingConfigData>(stringBody)
        } catch (excp: Exception) {
            AppLogger.logDebug(logTag, "$logTag fetchABTestingConfig error: ${excp}")
            null
        }
    }

    suspend fun fetchAlsoSearchData(keyword: String): AlsoSearchData? {
        try {
            val url = UrlEndpoint.ALSO_SEARCH.getAvailableUrl()
            if (url.isBlank()) return null
            // The keyword is URL-encoded by the builder, so spaces or non-ASCII text are safe to
            // pass raw.
            val buildURL = URLBuilder().apply {
                takeFrom(url)
                parameters.append("keyword", keyword)
            }.buildString()
            val stringBody = handler.fetchUrl(buildURL, true)
            return HttpClientHandler.json.decodeFromString<AlsoSearchData>(stringBody)
        } catch (e: CancellationException) {
            AppLogger.logDebug(logTag, "fetchAlsoSearchData cancelled: ${e}")
            throw e
        } catch (e: Exception) {
            AppLogger.logDebug(logTag, "fetchAlsoSearchData error: ${e}")
            return null
        }
    }

    /**
     * Returns an empty map unless swapCategory.isEnable in the remote setting file is the boolean
     * true. A missing file, a missing key, or a string such as "true" all give the empty result.
     */
    suspend fun getSwapSettingMap(): Map<String, String> {
        val jsonElement = fetchRemoteConfigByFileName(RemoteConfigFileName.REMOTE_SETTING.value)
        val swapCategoryElement = jsonElement?.jsonObject?.get("swapCategory")
        val isEnableElement = swapCategoryElement?.jsonObject?.get("isEnable")

        if (isEnableElement?.jsonPrimitive?.booleanOrNull == true) {
            // The !! cannot fail here, because isEnableElement is non-null only when
            // swapCategoryElement is non-null.
            val swapList = swapCategoryElement!!.jsonObject["swapList"]
            val settingMap = mutableMapOf<String, String>()
            HttpClientHandler()
            // swapList is re-serialized to text and decoded as a map of maps. For
            // {"A":{"startWith":"x"},"B":{}}, only A has startWith, so the result is {"A":"x"}.
            HttpClientHandler.json.decodeFromString<Map<String, Map<String, String>>>(
                MapSerializer(
                    String.serializer(),
                    MapSerializer(String.serializer(), String.serializer())
                ),
                swapList.toString()
            ).forEach { (key, values) ->
                val swapKey = values.get("startWith")
                if (swapKey != null)
                    settingMap[key] = swapKey
            }

            AppLogger.logDebug("", "settingMap: $settingMap")
            return settingMap
        }

        return mutableMapOf<String, String>()
    }

    /**
     * Fetch errors are not caught here. Only the decode step is guarded.
     */
    suspend fun fetchServerDtm(): String {
        val url = UrlEndpoint.CURRENT_TIME.getAvailableUrl()
        val bodyString = handler.fetchUrl(url, true)
        val body = try {
            // A blank body skips decoding and goes straight to the empty-string result.
            if (bodyString.isNotBlank())
                HttpClientHandler.json.decodeFromString(
                    MapSerializer(String.serializer(), String.serializer()),
                    bodyString
                )
            else null
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
            null
        }
        // Returns the ServerDTM value, or "" when the body is blank, is not a flat string map, or
        // lacks that key.
        return body?.get("ServerDTM") ?: ""
    }

    suspend fun fetchFaqCategory(categoryId: Int): List<Map<String, String>> {
        val url = UrlEndpoint.FAQ_API.getAvailableUrl()
        // The category id is appended with no separator, so the endpoint string must end where the
        // id belongs. An id of 12 gives the endpoint text followed directly by 12.
        val stringBody = handler.fetchUrl("$url$categoryId", true)
        // There is no try block, so a fetch failure or a body that is not a list of string maps
        // throws to the caller.
        return HttpClientHandler.json.decodeFromString<List<Map<String, String>>>(
            ListSerializer(MapSerializer(String.serializer(), String.serializer())),
            stringBody
        )
    }

    suspend fun fetchMandatoryUpdateConfig(
        version: String,
        platform: String,
        targetTime: String? = null
    ): MandatoryUpdateData? {
        return try {
            val url = UrlEndpoint.MANDATORY_UPDATE.getAvailableUrl()
            if (url.isBlank()) return null
            val buildURL = URLBuilder().apply {
                takeFrom(url)
                parameters.append("version", version)
                parameters.append("platform", platform)
                // targetTime becomes a query parameter only when it is non-null, so the server
                // sees just version and platform by default.
                targetTime?.let { parameters.append("targetTime", it) }
            }.buildString()
            AppLogger.logDebug(logTag, "fetchMandatoryUpdateConfig url: $buildURL")
            val stringBody = handler.fetchUrl(buildURL, true)
            AppLogger.logDebug(logTag, "fetchMandatoryUpdateConfig stringBody: $stringBody")
            HttpClientHandler.json.decodeFromString<MandatoryUpdateData>(stringBody)
        } catch (e: CancellationException) {
            AppLogger.logDebug(
                logTag,
                "$logTag fetchMandatoryUpdateConfig cancelled: ${e}"
            )
            throw e
        } catch (excp: Exception) {
            AppLogger.logDebug(
                logTag,
                "$logTag fetchMandatoryUpdateConfig error: ${excp}"
            )
            null
        }
    }

    suspend fun fetchMemberCenterConfig(): MemberCenter? {
        val url = UrlEndpoint.MEMBER_CENTER_CONFIG.getAvailableUrl()
        val stringBody = handler.fetchUrl(url, true)
        // An empty body falls back to the handler's loadMemberCenterConfig, and the decode failure
        // below takes the same fallback.
        if (stringBody.isEmpty()) {
            return handler.loadMemberCenterConfig()
        }
        return try {
            HttpClientHandler.json.decodeFromString<MemberCenter?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "${logTag} fetchMemberCenterConfig error: ${e}", e)
            handler.loadMemberCenterConfig()
        }
    }

    suspend fun fetchProductShippingInfo(): ProductShippingInfo? {
        return try {
            // When the remote file fetch fails, the null result becomes the text "null". Decoding
            // that into the non-null ProductShippingInfo throws, and the catch turns it into null.
            val stringBody: String =
                fetchRemoteConfigByFileName(RemoteConfigFileName.PRODUCT_SHIPPING_INFO.value).toString()
            val config: ProductShippingInfo =
                HttpClientHandler.json.decodeFromString<ProductShippingInfo>(stringBody)
            // Logged only after a successful decode, so failed bodies never reach this debug line.
            AppLogger.logDebug(logTag, "fetchProductShippingInfo stringBody: $stringBody")
            config
        } catch (excp: Exception) {
            AppLogger.logError(logTag, throwable = excp)
            null
        }
    }

    suspend fun fetchRemoteConfigByFileName(fileName: String): JsonElement? {
        return try {
            // Passes a mapping from the {fileName} placeholder to the requested name, which
            // getAvailableUrl uses to build the file's URL.
            val url = UrlEndpoint.DEFAULT_REMOTE_CONFIG.getAvailableUrl(
                mapOf("{fileName}" to fileName)
            )
            AppLogger.logInfo("", "url: $url")
            val stringBody = handler.fetchUrl(url, true)
            // Any fetch or JSON parse error is logged and becomes null, so callers cannot tell an
            // absent file from a broken one.
            HttpClientHandler.json.decodeFromString<JsonElement?>(stringBody)
        } catch (excp: Exception) {
            AppLogger.logError(logTag, "${logTag} fetchRemoteConfigByFileName error: ${excp}", excp)
            null
        }
    }

    /**
     * With no platform and no version, the key is read from the top level of the remote setting
     * file. Otherwise it is read from versions.<versionKey>.<key>. The file is fetched again on
     * every call.
     */
    suspend fun fetchRemoteConfigSetting(
        key: String,
        platform: Platform? = null,
        version: String? = null
    ): JsonElement? {
        val remoteSetting =
            fetchRemoteConfigByFileName(RemoteConfigFileName.REMOTE_SETTING.value)
        if (platform == null && version == null) {
            return remoteSetting?.jsonObject?.get(key)
        }

        // Builds the versionKey. A platform value of P with version 1.2 gives "P_1.2", version 1.2
        // alone gives "1.2", and a platform with a blank version gives just P.
        var versionKey = platform?.value
        if (version != null && version.isNotBlank()) {
            versionKey = if (versionKey.isNullOrBlank()) {
                version
            } else {
                versionKey + "_$version"
            }
        }

        return remoteSetting?.jsonObject?.get("versions")?.jsonObject?.get(versionKey)
            ?.jsonObject?.get(key)
    }

    suspend fun fetchRestrictedData(): RestrictedData? {
        try {
            val url = UrlEndpoint.NEW_RESTRICT_DATA.getAvailableUrl()
            val stringBody = handler.fetchUrl(url, true)
            // Any failure is logged and falls through to the null return below.
            return HttpClientHandler.json.decodeFromString<RestrictedData?>(stringBody)
        } catch (excp: Exception) {
            AppLogger.logError(logTag, "${logTag} fetchRestrictedData error: ${excp}", excp)
        }
        return null
    }

    suspend fun fetchSplashConfig(
        appVersion: String? = null
    ): SplashConfig? {
        return try {
            val url = UrlEndpoint.SPLASH_CONFIG.getAvailableUrl()
            if (url.isBlank()) return null
            val buildURL = URLBuilder().apply {
                takeFrom(url)
                appVersion?.let { parameters.append("appVersion", it) }
            }.buildString()
            AppLogger.logDebug(logTag, "fetchSplashConfig url: $buildURL")
            val stringBody = handler.fetchUrl(buildURL, true)
            AppLogger.logDebug(logTag, "fetchSplashConfig stringBody: $stringBody")
            HttpClientHandler.json.decodeFromString<SplashConfig>(stringBody)
        } catch (excp: Exception) {
            AppLogger.logDebug(
                logTag,
                "$logTag fetchSplashConfig error: ${excp}"
            )
            null
        }
    }

    suspend fun sendEcsslAccessLog(msg: String): Boolean? {
        try {
            val url = UrlEndpoint.ECSSL_ACCESS_LOG.getAvailableUrl(
                mapOf("{msg}" to msg)
            )
            // Configures Sentry's scope with this request URL before sending, so events captured
            // afterwards carry it.
            Sentry.configureScope(SentryAccessLogScope(url))
            // The result has three states: true for an exact "OK" body, false for any other body,
            // and null when an exception was caught.
            return handler.requestWithBody(
                url = url,
                method = io.ktor.http.HttpMethod.Get,
                body = null,
                needToken = true,
                retry = true
            ) == "OK"
        } catch (e: Exception) {
            AppLogger.logError(logTag, "${logTag} sendEcsslAccessLog error: ${e}", e)
        }
        return null
    }

    suspend fun sendMarCoTagEvent(body: String): Boolean? {
        try {
            // Logs the full event body before sending.
            AppLogger.log("sendMarCoTagEvent body: $body")
            val url = UrlEndpoint.MARCO_TAG_EVENT.getAvailableUrl()
            return handler.requestWithBody(
                url = url,
                method = io.ktor.http.HttpMethod.Post,
                body = body,
                needToken = true,
                retry = true
            ) == "OK"
        } catch (excp: Exception) {
            AppLogger.logError(logTag, "${logTag} sendMarCoTagEvent error: ${excp}", excp)
        }
        return null
    }

    suspend fun sendRmnEvent(feedId: String, body: String): Boolean? {
        try {
            val url = UrlEndpoint.RMN_EVENT_API.getAvailableUrl(
                mapOf("{feedId}" to feedId)
            )
            // Goes through fetchWithDefaults with a JSON content type and Sentry tracking, instead
            // of requestWithBody with token and retry flags as the other senders do.
            return handler.fetchWithDefaults(
                url = url,
                method = io.ktor.http.HttpMethod.Post,
                body = body,
                contentType = io.ktor.http.ContentType.Application.Json,
                trackSentry = true
            ) == "OK"
        } catch (excp: Exception) {
            AppLogger.logError(logTag, "${logTag} sendMarCoTagEvent error: ${excp}", excp)
        }
        return null
    }

    suspend fun sendSstEvent(queryString: String): Boolean? {
        try {
            val url = UrlEndpoint.SST_EVENT.getAvailableUrl(
                mapOf("{queryString}" to queryString)
            )
            return handler.requestWithBody(
                url = url,
                method = io.ktor.http.HttpMethod.Get,
                body = null,
                needToken = true,
                retry = true
            ) == "OK"
        } catch (e: Exception) {
            AppLogger.logError(logTag, "${logTag} sendSSTEvent error: ${e}", e)
        }
        return null
    }

    /**
     * Unlike the other senders, it uses the URL exactly as given and disables retry. It returns
     * the code field from parseResponse, or null on any exception.
     */
    suspend fun sendUrlLog(url: String): String? {
        try {
            return parseResponse(
                handler.requestWithBody(
                    url = url,
                    method = io.ktor.http.HttpMethod.Get,
                    body = null,
                    needToken = true,
                    retry = false
                ),
                null
            ).code
        } catch (e: Exception) {
            AppLogger.logError(logTag, "${logTag} sendUrlLog error: ${e}", e)
        }
        return null
    }

    suspend fun sendVenRaaSEvent(queryString: String, userId: String): Boolean? {
        try {
            val url = UrlEndpoint.MINOLIA_RECALL_API.getAvailableUrl()
            // Builds a single form field whose name is queryString and whose value is userId.
            // FormDataContent sends it as a URL-encoded form body.
            val query = Parameters.build {
                append(queryString, userId)
            }
            val body = io.ktor.client.request.forms.FormDataContent(query)
            AppLogger.log("sendVenRaaSEvent: $body")
            return handler.fetchWithDefaults(
                url = url,
                method = io.ktor.http.HttpMethod.Post,
                body = body,
                contentType = io.ktor.http.ContentType.Application.FormUrlEncoded,
                trackSentry = true
            ) == "OK"
        } catch (e: Exception) {
            AppLogger.logError(logTag, "${logTag} sendVenRaaSEvent error: ${e}", e)
        }
        return null
    }
}
