/*
 * Rewrites image URLs onto image-host prefixes, using a remote switch configuration chosen by env.
 * fetchSwitchConfig downloads and parses that configuration, which is cached in
 * UrlEndpoint.apiDataMap. getPrefixUrlMap reads its ECIMG_TW_PREFIX_RULE entry through
 * convertJsonElement and fills prefixUrlMap with regex-to-prefix pairs. resolveImageUrl fills
 * prefixUrlMap on first use and rewrites a URL with the first matching pair. Both caches are
 * filled only when empty, so env is changed through setEnvStage2, which clears them and forces a
 * reload on the next call.
 */
package tw.com.quavazo.shared24h.network

import io.ktor.http.Url
import io.ktor.http.fullPath
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import tw.com.quavazo.shared24h.util.AppLogger

object SwitchApiUtil {
    /**
     * Keys are joined regex alternatives and values are chosen prefixes; insertion order (cs-
     * before fs-) decides which pattern resolveImageUrl tries first.
     */
    val prefixUrlMap: LinkedHashMap<String, String> = linkedMapOf()

    /**
     * Read only when env is CUSTOM; null falls back to SWITCH_API_CUSTOM's default endpoint.
     */
    var switchApiUrl: String? =
        "http://config.dev.shop.example/app/stg2-switch-api.json"

    var env: ApiEnv = ApiEnv.PRODUCTION
        private set

    /**
     * Recursively turns parsed JSON into plain values: unquoted primitives try Boolean, then Long,
     * then Double, so true gives Boolean, 42 gives Long and 1.5 gives Double, while a quoted "42"
     * stays String; arrays become lists and objects become maps.
     */
    fun convertJsonElement(element: JsonElement): Any? {
        return when (element) {
            is JsonPrimitive -> {
                // 先判斷是否為字串
                if (element.isString) {
                    element.content
                } else {
                    // 嘗試轉回原始型別
                    element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull
                    ?: element.content.toIntOrNull() ?: element.content.toDoubleOrNull()
                    ?: element.content
                }
            }

            is JsonArray -> element.map { convertJsonElement(it) }

            is JsonObject -> element.mapValues { (_, value) -> convertJsonElement(value) }

            else -> null
        }
    }


    /**
     * 設定 API 環境並清空快取。
     */
    fun setEnvStage2(value: ApiEnv) {
        env = value
        AppLogger.logDebug("SwitchApiUtil", "setEnvStage() env : $env")
        // Clearing both caches makes the next fetch or resolve reload data for the new env instead
        // of reusing the old env's entries.
        UrlEndpoint.apiDataMap.clear()
        prefixUrlMap.clear()
    }

    suspend fun getPrefixUrlMap(): Map<String, String> {
        return try {
            // An empty cache, including one left empty by a failed parse, triggers a new download.
            if (UrlEndpoint.apiDataMap.isEmpty()) {
                UrlEndpoint.apiDataMap.putAll(fetchSwitchConfig())
            }
            val csDomainList = mutableListOf<String>()
            val fsDomainList = mutableListOf<String>()
            val imgRule =
                UrlEndpoint.apiDataMap["ECIMG_TW_PREFIX_RULE"]?.let {
                    convertJsonElement(
                        it,
                    )
                } as Map<String, Any?>?
            var csRegex = ""
            var fsRegex = ""
            if (imgRule != null) {
                (imgRule["fs-"] as Map<String, List<String>>?)?.let { vendor ->
                    vendor["DOMAIN"]?.let { fsDomainList.addAll(it) }
                    // Several patterns are joined into one alternation key, e.g. ["^/items/",
                    // "/x/"] becomes "^/items/|/x/".
                    vendor["REGEX"]?.let { fsRegex = it.joinToString("|") }
                }
                (imgRule["cs-"] as Map<String, List<String>>?)?.let { vendor ->
                    vendor["DOMAIN"]?.let { csDomainList.addAll(it) }
                    vendor["REGEX"]?.let { csRegex = it.joinToString("|") }
                }
            }

            // 若 JSON 有正規則就塞進去
            if (csRegex.isNotEmpty()) {
                prefixUrlMap[csRegex] =
                    if (csDomainList.isNotEmpty()) {
                        // With several domains, one is picked at random per load and then stays
                        // cached in prefixUrlMap.
                        csDomainList.shuffled().first()
                    } else {
                        // Only the cs- default depends on env; the fs- default below does not.
                        if (env == ApiEnv.DEV) {
                            "https://img.shop.example/cs/dev"
                        } else {
                            "https://img.shop.example/cs"
                        }
                    }
            }
            if (fsRegex.isNotEmpty()) {
                prefixUrlMap[fsRegex] =
                    if (fsDomainList.isNotEmpty()) fsDomainList.shuffled().first() else "https://img.shop.example/fs"
            }
            AppLogger.logDebug("SwitchApiUtil", "MAP : $prefixUrlMap")
            // Returns prefixUrlMap itself when a rule was added, else the built-in defaults.
            if (prefixUrlMap.isNotEmpty()) prefixUrlMap else buildPrefixUrlMap()
        } catch (e: Exception) {
            // Any exception above, such as casting an unexpected JSON shape, also yields the
            // built-in defaults.
            AppLogger.logError("SwitchApiUtil", e)
            buildPrefixUrlMap()
        }
    }

    private fun buildPrefixUrlMap(): Map<String, String> =
        linkedMapOf(
            "^/items/" to "https://img.shop.example/cs",
            "/_layout/|/layout/|/personal/|/campaign/|/sites/" to "https://img.shop.example/fs",
        )

    suspend fun fetchSwitchConfig(): Map<String, JsonElement> {
        val url =
            when (env) {
                ApiEnv.DEV -> UrlEndpoint.SWITCH_API_DEV.defaultEndpoint
                ApiEnv.STAGE -> UrlEndpoint.SWITCH_API_STAGE.defaultEndpoint
                ApiEnv.PRODUCTION -> UrlEndpoint.SWITCH_API.defaultEndpoint
                ApiEnv.CUSTOM -> switchApiUrl ?: UrlEndpoint.SWITCH_API_CUSTOM.defaultEndpoint
                // Returns without a network call, mapping each UrlEndpoint key to its default
                // endpoint as a JSON string.
                ApiEnv.SPECIFIED_DOMAIN ->
                    return UrlEndpoint.entries.associate { it.key to JsonPrimitive(it.defaultEndpoint) }
            }
        val jsonStr = HttpClientHandler().fetchUrl(url, true)
        return try {
            // 將 JSON 字串解析為 Map<String, JsonElement>
            Json.decodeFromString(MapSerializer(String.serializer(), JsonElement.serializer()), jsonStr)
        } catch (_: Exception) {
            // 若解析失敗（或非全 Map 結構），safe fallback 於空 Map
            emptyMap()
        }
    }

    suspend fun resolveImageUrl(element: String?): String {
        // Null or empty input gives "".
        if (element.isNullOrEmpty()) {
            return ""
        }
        var imageUrl: String = element
        // short url
        val url = Url(imageUrl)
        val host = url.host
        // URLs on other hosts are cut to path and query, e.g. a URL with path /items/a.jpg becomes
        // /items/a.jpg, so anchored patterns like ^/items/ can match; localhost and ec1img URLs
        // stay whole.
        if (!(host == "localhost" || host == "ec1img.shop.example")) {
            AppLogger.logDebug("SwitchApiUtil", "host: " + host + "  fullPath: " + url.fullPath)
            imageUrl = url.fullPath
        }
        if (prefixUrlMap.isEmpty()) {
            prefixUrlMap.putAll(getPrefixUrlMap())
        }
        // Patterns are tried in map order, and the first match returns.
        for (regex in prefixUrlMap.keys) {
            val regex = Regex(regex)
            if (regex.containsMatchIn(imageUrl)) {
                //make sure got the value!
                val prefixImageUrl = prefixUrlMap[regex.pattern]
                if (imageUrl.contains("ec1img.shop.example") && prefixImageUrl != null) {
                    // Replaces the scheme and ec1img host with the prefix and keeps the path.
                    imageUrl = imageUrl.replace(Regex("([A-Za-z][A-Za-z0-9+.-]*:)?//ec1img\\.shop\\.example")) { prefixImageUrl }
                } else if (prefixImageUrl != null && imageUrl.startsWith(
                        Url(prefixImageUrl).fullPath,
                    )
                ) {
                    // When the path already starts with the prefix's own path, e.g. prefix path
                    // /cs and input /cs/a.jpg, that leading part is dropped once before the prefix
                    // is prepended, so the segment is not doubled.
                    imageUrl = prefixImageUrl + imageUrl.replaceFirst(
                        Url(
                            prefixImageUrl,
                        ).fullPath,
                        "",
                    )
                } else {
                    // Otherwise the prefix is simply placed in front of the path.
                    imageUrl = prefixUrlMap[regex.pattern] + imageUrl
                }
                return imageUrl
            }
        }
        // When no pattern matches, the original input is returned, including any host that was cut
        // off above.
        return element
    }

    /** Same as resolveImageUrl. */
    suspend fun getImageUrl(element: String?): String = resolveImageUrl(element)
}
