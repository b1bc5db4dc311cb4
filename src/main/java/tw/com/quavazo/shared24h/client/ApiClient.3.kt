package tw.com.quavazo.shared24h.client

import io.ktor.http.Url
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLQueryComponent
import io.ktor.util.toMap
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import app.serialization.ShipmentBox
import app.serialization.ShipmentGroupResponse
import app.serialization.ShipmentItemResponse
import app.shipping.RouteInfoVo
import tw.com.quavazo.shared24h.network.ApiEnv
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.util.AppLogger

class ApiClient : BaseClient() {
    private val logTag = "ApiClient"

    /**
     * 從遠端配置取得軟體下載資訊清單。
     * 返回分組的下載選項。
     */
    suspend fun getDownloadInfoList(type: CommonClient.SoftwareType): List<ShipmentGroupResponse>? {
        // Any shape mismatch (for example, jsonObject on an array) throws, and the whole list
        // becomes null instead of a partial result.
        return try {
            val rootJson = getApiService().fetchRemoteConfigByFileName(
                CommonClient.RemoteConfigFileName.SOFTWARE_DOWNLOAD_INFO_CONTENT.value
            ) ?: return null
            // A missing key for this type gives null rather than an empty list.
            val rootElement = rootJson.jsonObject[type.value] ?: return null
            val result = mutableListOf<ShipmentGroupResponse>()
            for (group in rootElement.jsonArray) {
                val howToShipDesc = ShipmentGroupResponse(
                    group.jsonObject["title"]?.let { SwitchApiUtil.convertJsonElement(it) }.toString()
                )
                group.jsonObject["paraList"]?.jsonArray?.forEach { paraItem ->
                    val shipmentDesc = ShipmentBox()
                    paraItem.jsonObject["descInfo"]?.jsonArray?.forEach { descItem ->
                        shipmentDesc.items.add(
                            ShipmentItemResponse(
                                info = descItem.jsonObject["info"]?.let { SwitchApiUtil.convertJsonElement(it) }
                                    .toString(),
                                link = if (descItem.jsonObject["link"] == null) {
                                    ""
                                } else {
                                    descItem.jsonObject["link"]?.let { SwitchApiUtil.convertJsonElement(it) }
                                        .toString()
                                },
                                isNewLine = descItem.jsonObject["isNewLine"]
                                    ?.let { SwitchApiUtil.convertJsonElement(it) }.toString() == "true"
                            )
                        )
                    }
                    // Boxes are added only when the group's box list is non-null.
                    howToShipDesc.boxes?.add(shipmentDesc)
                }
                result.add(howToShipDesc)
            }
            result
        } catch (e: Exception) {
            AppLogger.e(logTag, throwable = e)
            null
        }
    }
// ── Scheme Handling ───────────────────────────────────────────────────

    /**
     * Handle new App scheme deep links, dispatched on the link's host
     * (region, prod, category, store, applinks, webview).
     * Converts the scheme to a web URL, then calls resolveRoute to look up routeInfo:
     *   - region/prod/category/store → direct web URL mapping
     *   - applinks → app link processing
     *   - webview → extract embedded url param
     *   - fallback → pass through as web URL
     */
    suspend fun handleScheme(scheme: String): RouteInfoVo? {
        return try {
            val uri = Url(scheme)
            val resolvedUrl = when (uri.host) {
                // region, prod, category, store → direct web URL mapping
                "region", "prod", "category", "store" -> convertDirectWebMapping(scheme)
                // applinks → app link processing
                "applinks" -> resolveMetaAppLink(scheme)
                // webview → extract the embedded url param
                "webview" -> {
                    // A malformed url parameter falls back to the raw scheme, so routing still
                    // proceeds.
                    try {
                        val url = uri.parameters["url"]
                        if (!url.isNullOrEmpty()) url.decodeURLQueryComponent() else scheme
                    } catch (e: Exception) {
                        AppLogger.e("handleWebViewScheme", e.message)
                        scheme
                    }
                }
                // fallback: treat scheme as already a web URL
                else -> scheme
            }
            resolveRoute(resolvedUrl, false)
        } catch (e: Exception) {
            AppLogger.e("handleNewAppScheme error", e.message)
            // This also runs when resolveRoute itself threw. A second failure here propagates to
            // the caller.
            resolveRoute(scheme, false)
        }
    }

    // ── URL Parsing ───────────────────────────────────────────────────────

    /**
     * Normalize a URL string: unwrap fb://extbrowser links, turn '&' into '?' when a path
     * segment holds one, extract doubleclick redirects and keep https URLs as parsed.
     */
    fun normalizeUrl(urlString: String): String {
        return try {
            var parsedUrl = Url(urlString)
            val query = parsedUrl.parameters

            // The wrapped URL is the value of the first query parameter
            if (urlString.startsWith("fb://extbrowser")) {
                // If there are no query parameters, first() throws and the catch returns the input
                // unchanged.
                val key = query[query.toMap().keys.first()]
                if (key != null) {
                    parsedUrl = Url(key)
                }
            }

            val paths = parsedUrl.pathSegments
            for (path in paths) {
                val match = Regex("(.*)&(.*)").matches(path)
                if (match) {
                    return urlString.replace("&", "?")
                }
            }

            // The redirect target starts at the first query parameter name
            if (parsedUrl.host.contains("doubleclick.net")) {
                return urlString.substring(urlString.indexOf(parsedUrl.parameters.toMap().keys.first()))
            }

            // Only https URLs take the re-serialized form from Url; other schemes keep the
            // caller's exact text.
            val isHttps = parsedUrl.toString().startsWith("https:")
            if (isHttps) {
                parsedUrl.toString()
            } else {
                urlString
            }
        } catch (e: Exception) {
            AppLogger.e(logTag, throwable = e)
            urlString
        }
    }

    /**
     * Check if the URL is a PChome scheme (pchome24h://).
     */
    fun isPchomeScheme(urlString: String): Boolean {
        return try {
            urlString.matches(Regex("^pchome24h:\\/\\/(.*)"))
        } catch (e: Exception) {
            AppLogger.e(logTag, throwable = e)
            false
        }
    }

    /**
     * Parse a URL string into a PreprocessedRouteUrl.
     * Handles env-specific http→https replacement and retries with an encoded query
     * when the URL can't be parsed.
     * Returns null if the URL is a PChome scheme or can't be parsed.
     */
    fun parseUrlInfo(urlString: String): PreprocessedRouteUrl? {
        // The input is trimmed before normalizing, so leading whitespace does not hide the scheme
        // or the "//" prefix.
        var normalizedUrl = normalizeUrl(urlString.trim())

        // PChome scheme URLs are not parsed here
        if (isPchomeScheme(normalizedUrl)) return null

        // Handle schemeless URLs (starting with //)
        val schemelessPrefix = Regex("^\\/\\/").find(normalizedUrl)
        if (schemelessPrefix != null) {
            normalizedUrl = "https:$normalizedUrl"
        } else {
            // Non-dev environments force https
            if (SwitchApiUtil.env != ApiEnv.DEV) {
                // This replaces every "http:" in the string, including any inside query values.
                // Existing "https:" text is unaffected, since it does not contain "http:".
                normalizedUrl = normalizedUrl.replace("http:", "https:")
            }
        }

        return try {
            val parsedUrl = Url(normalizedUrl)
            PreprocessedRouteUrl(parsedUrl, normalizedUrl)
        } catch (e: Exception) {
            AppLogger.e(logTag, throwable = e)
            // Retry with the query part encoded
            if (normalizedUrl.contains("?")) {
                // The split is at the last '?', so any earlier '?' stays in the base.
                val base = normalizedUrl.substringBeforeLast("?")
                val query = normalizedUrl.substringAfterLast("?", normalizedUrl)
                // The whole query is encoded, so '&' and '=' are escaped as well, and the query no
                // longer splits into separate parameters.
                normalizedUrl = "$base?${query.encodeURLQueryComponent()}"
            }

            try {
                val parsedUrl = Url(normalizedUrl)
                PreprocessedRouteUrl(parsedUrl, normalizedUrl)
            } catch (e: Exception) {
                AppLogger.e(logTag, throwable = e)
                null
            }
        }
    }

    // ── Access Log ────────────────────────────────────────────────────────

    /**
     * Send access log to ecssl endpoint.
     */
    suspend fun sendAccessLog(bodyJson: String): String? {
        // Send failures are logged and reported as null, never thrown.
        return try {
            getApiService().sendEcsslAccessLog(bodyJson)
        } catch (e: Exception) {
            AppLogger.e("sendEcsslAccessLog error", e.message)
            null
        }
    }

}
