package tw.com.quavazo.shared24h.client

import io.ktor.http.Url
import io.ktor.http.decodeURLQueryComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.model.Item
import tw.com.quavazo.shared24h.network.JsonUtils
import tw.com.quavazo.shared24h.network.api.CommonApi
import tw.com.quavazo.shared24h.network.api.ProductApi
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.RouteConfig
import tw.com.quavazo.shared24h.util.RouteUtil.RouteTypeEnum
import app.shipping.BrowserLinkDataVo
import app.shipping.ConfigItem
import app.shipping.RouteInfoVo

class ApiClient() : BaseClient() {

    private val logTag = "[ShareLib][CommonClient]"
    private val roteConfig = RouteConfig

    private val apiServiceLazy by lazy { CommonApi(this) }

    private val apiProvider by lazy { ProductApi(this) }

    private val ioDispatcher by lazy { Dispatchers.IO }

    private val defaultDispatcher by lazy { Dispatchers.Default }

    private val cacheApi by lazy { ApiCacheManager(this) }

    private val mainDispatcher by lazy { Dispatchers.Main }

    private val cacheKey = "yyyy/MM/dd HH:mm:ss"

    companion object {
        internal var sessionTag: String? = null

        private val cacheLock = Mutex()

        // ─── URL scheme & target_url extraction ──────────────────────────────────

        private fun extractTargetUrl(url: String) =
            Regex("target_url=(.*)").find(url)
                ?.groupValues?.get(1)?.decodeURLQueryComponent()

        // ─── Params conversion & direct-web mapping ──────────────────────────────

        private fun toParameterMap(parsedUrl: Url): Map<String, String> {
            val paramMap = mutableMapOf<String, String>()
            val parameters = parsedUrl.parameters
            parameters.names().map {
                // Empty values are dropped, and only the first value of a repeated key is kept.
                if (!parameters[it].isNullOrEmpty()) {
                    paramMap[it] = parameters[it]!!
                }
            }
            return paramMap
        }

        private fun convertDirectWebMapping(url: String): String = try {
            val urlInfo = Url(url)
            val path = "https://shop.example/${urlInfo.host}/${urlInfo.encodedPath.removePrefix("/")}"
            val paramValuePairs = urlInfo.parameters.entries().joinToString("&") {
                "${it.key}=${it.value.joinToString(",")}"
            }
            if (paramValuePairs.isEmpty()) path else "$path?$paramValuePairs"
        } catch (e: Exception) {
            AppLogger.error("handleDirectWebMappingScheme", e.message)
            url
        }

        private fun resolveMetaAppLink(url: String): String = try {
            val urlInfo = Url(url)
            val alAppLinkData = urlInfo.parameters["al_applink_data"]
            if (!alAppLinkData.isNullOrEmpty()) {
                val alAppLinkDataDecode = alAppLinkData.decodeURLQueryComponent()
                val applinkDataJson: JsonObject = Json.parseToJsonElement(alAppLinkDataDecode).jsonObject
                // target_url is decoded again after JSON parsing. An empty or missing value, or
                // any parse error, leaves the input url unchanged.
                applinkDataJson["target_url"]?.jsonPrimitive?.content?.decodeURLQueryComponent()
                    ?.takeIf { it.isNotEmpty() } ?: url
            } else {
                url
            }
        } catch (e: Exception) {
            AppLogger.error("handleMetaAppLinksScheme", e.message)
            url
        }

        // ─── RouteInfo merge / query ──────────────────────────────────────────────

        private fun mergeRouteInfo(primary: RouteInfoVo, secondary: RouteInfoVo): RouteInfoVo {
            val paramMap = mutableMapOf<String, String>()

            // Primary params go in first, so secondary can only override them through utm_ keys.
            primary.params.forEach {
                paramMap[it.key] = it.value
            }

            secondary.params.forEach {
                if (Regex("^utm_(.*)").matches(it.key)) {
                    paramMap[it.key] = it.value
                }
            }

            val routeInfo = RouteInfoVo(
                primary.routeType,
                paramMap,
                RouteTypeEnum.entries.find { it.value == primary.routeType }
            )
            AppLogger.logToTestLog("getRouteInfoByBrowserLink() routeInfo: $routeInfo")
            return routeInfo
        }

        private fun hasUtmParams(routeInfo: RouteInfoVo) =
            routeInfo.params.filter {
                    Regex("^utm_(.*)").matches(it.key)
                }.isNotEmpty()

        // ─── Config filtering ────────────────────────────────────────────────────

        private fun filterRouteInfos(currentTs: String, routeInfos: MutableList<Item>): MutableList<ConfigItem> {
            val ruleRouteInfos = mutableListOf<ConfigItem>()
            routeInfos.forEach {
                val rRuleRouteItem = ConfigItem(
                        it.id,
                        it.title,
                        it.isEnable,
                        it.iconSrc,
                        it.nodes,
                        it.url,
                        it.botUrl,
                        it.enableTime,
                        it.disableTime,
                        it.firebaseEvent,
                        it.content,
                        it.isShowOnce)
                val enable = rRuleRouteItem.isEnable
                val enableTs = rRuleRouteItem.enableTime
                val disableTs = rRuleRouteItem.disableTime
                // Timestamps are compared as strings, which matches time order only when currentTs
                // and both bounds share one zero-padded format. Both bounds are inclusive, and a
                // blank bound leaves that side open. A null isEnable excludes the item.
                if (enable == true &&
                        (enableTs.isNullOrBlank() || currentTs >= enableTs) &&
                        (disableTs.isNullOrBlank() || disableTs >= currentTs)) {
                    ruleRouteInfos.add(rRuleRouteItem)
                }
            }
            return ruleRouteInfos
        }

        // ─── App-link & action-param utilities ───────────────────────────────────

        private fun getAlAppLinkData(url: String): String? {
            return try {
                val regex = Regex("al_applink_data=(.*)")
                val match = regex.find(url)
                val dataParam = match?.value
                if (!dataParam.isNullOrEmpty()) {
                    val dataParamDecode = dataParam.decodeURLQueryComponent()
                    // match.value still starts with "al_applink_data=" and runs to the end of the
                    // URL, so the JSON is cut out by braces. It runs from the first "{" to the
                    // first "}&", or to the end when there is no "}&". With no "{", si is -1 and
                    // substring throws, which yields null.
                    val si = dataParamDecode.indexOf("{")
                    val ei = if (dataParamDecode.indexOf("}&") !=
                            -1) dataParamDecode.indexOf("}&") + 1 else null
                    val alAppLinkData = ei?.let {
                        dataParamDecode.substring(si, it)
                    } ?: dataParamDecode.substring(si)

                    val targetUrlValue =
                        JsonUtils.convertJsonElement(Json.parseToJsonElement(alAppLinkData).jsonObject.getValue("target_url"))

                    val regex = Regex("^http(s)?:\\/\\/(.*)")
                    // Only an absolute http(s) target_url is returned. Anything else gives null.
                    if (regex.matches(targetUrlValue.toString())) {
                        return targetUrlValue.toString()
                    }
                }
                return null
            } catch (e: Exception) {
                AppLogger.error("getAlAppLinkData", e.message)
                null
            }
        }

        fun parseActionParams(link: String): Map<String, String> {
            return try {
                val linkPathKeyValue = link.split("?")
                val action = linkPathKeyValue[0].split("/")[3]
                val params = linkPathKeyValue[1]+ if (linkPathKeyValue.size > 2 && linkPathKeyValue[2].isNotEmpty()) "?${linkPathKeyValue[2]}" else ""
                mapOf("action" to action, "params" to params)
            } catch (e: Exception) {
                mutableMapOf()
            }
        }

        private fun rewriteBrowserLink(url: String): BrowserLinkDataVo {
            var pageLinkUrl = url
            var isPageLink = false
            try {
                for (ruleEntry in RouteConfig.intentPackageMap) {
                    val packageMatch = Regex(ruleEntry.key).find(url)
                    if (packageMatch != null) {
                        for (pathsData in ruleEntry.value) {
                            val pathsMatch = Regex(pathsData.value).find(url)
                            if (pathsMatch != null) {
                                isPageLink = true
                                // Rule matching always tests the original url, but each matching
                                // path entry rewrites the already rewritten pageLinkUrl. A bad
                                // pattern ends the loop but keeps the rewrites made so far.
                                pageLinkUrl = pageLinkUrl.replace(Regex("^" + ruleEntry.key), pathsData.key)
                            }
                        }
                    }
                }
            } catch (ee: Exception) {
                AppLogger.error("getBrowserLinkData error", ee.message)
            }
            return BrowserLinkDataVo(pageLinkUrl, isPageLink)
        }

        // Returns the last path the regex finds a match in, or "" if there is none
        private fun findFirstMatching(regex: Regex, paths: ArrayList<String>): String {
            var matched = ""
            paths.map {
                if (regex.find(it) != null) {
                    matched = it
                }
            }
            return matched
        }

        private suspend fun requestRouteInfo(apiClient: ApiClient, pathsKey: String) =
            apiClient.getApiService().getRemoteConfigValue(pathsKey, null, null)
    }

    /**
     * 解析瀏覽器連結，回傳對應的路由資訊。
     *
     * 處理流程：
     * 1. 若為 App scheme 且 host 不是 msg → 直接委派給 [handleScheme]；
     *    host 為 msg 且 action 為 url 時，改用 params 為目標 URL
     * 2. 若為 FB app scheme → 取出 target_url
     * 3. Firebase Dynamic Link → 取出 link 參數為目標 URL
     * 4. 對基礎 URL、al_applink_data、target_url 各自 resolveRoute()
     * 5. 依 UTM 參數合併結果，回傳最終 RouteInfoVo
     *
     * @param url 瀏覽器或 App 傳來的原始連結
     * @return 路由資訊
     */
    suspend fun getRouteInfoByBrowserLink(url: String): RouteInfoVo? {
        var newUrl = url
        try {
            AppLogger.logToTestLog("getRouteInfoByBrowserLink() url: $newUrl")
            // 1.1 App scheme → delegate to handleScheme() unless the host is msg
            if (isAppScheme(newUrl)) {
                val jsonUrl = Url(newUrl)

                // Only the msg host continues here. It is rewritten only when its action is url
                // with non-empty params, and otherwise the scheme URL itself is resolved below.
                if (jsonUrl.host != "msg") {
                    return handleScheme(newUrl)
                }
                val urlData = parseActionParams(newUrl)
                if (urlData["action"] == "url" &&
                    urlData["params"]?.isNotEmpty() == true) {
                    newUrl = urlData["params"].toString()
                }
            } else {
                // 1.2 FB app scheme → extract target_url param
                if (Regex("^fbYOUR_FACEBOOK_APP_ID:\\/\\/(.*)").matches(newUrl)) {
                    val targetUrl = extractTargetUrl(newUrl)

                    if (!targetUrl.isNullOrEmpty()) {
                        newUrl = targetUrl
                    }
                } else {
                    // 1.3 Firebase Dynamic Link → use link query param as target URL
                    if (Regex("^http(s)?:\\/\\/links.example(.*)").matches(newUrl)) {
                        val jsonUrl = Url(newUrl)
                        val linkMaxAge = jsonUrl.parameters["link"]

                        if (linkMaxAge != null) {
                            newUrl = linkMaxAge
                        }
                    }
                }
            }

            // 2.1 Resolve base URL route
            val baseUrl2Param = resolveRoute(normalizeUrl(newUrl), false)

            // 1.4 Extract different link from url
            val alAppLinkData = getAlAppLinkData(newUrl)
            val targetUrl = extractTargetUrl(newUrl)

            // 2.2 Resolve al_applink_data route
            val alAppLinkDataParam = if (alAppLinkData != null) resolveRoute(
                normalizeUrl(alAppLinkData), false
            ) else null

            // 2.3 Resolve target_url route
            val targetUrlParam = if (targetUrl != null) resolveRoute(
                normalizeUrl(targetUrl), false
            ) else null

            // 3. Pick the route info by UTM params（priority: al_applink_data > target_url > URL）
            if (alAppLinkDataParam != null) {
                if (hasUtmParams(alAppLinkDataParam)) {
                    AppLogger.logToTestLog("getRouteInfoByBrowserLink() appLinkRouteInfo: $alAppLinkDataParam")
                    return alAppLinkDataParam
                }

                if (targetUrlParam != null && hasUtmParams(targetUrlParam)) {
                    return mergeRouteInfo(primary = alAppLinkDataParam, secondary = targetUrlParam)
                }

                if (hasUtmParams(baseUrl2Param)) {
                    return mergeRouteInfo(primary = alAppLinkDataParam, secondary = baseUrl2Param)
                }
            } else {
                if (targetUrlParam != null) {
                    if (hasUtmParams(targetUrlParam)) {
                        AppLogger.logToTestLog("getRouteInfoByBrowserLink() targetUrlRouteInfo: $targetUrlParam")
                        return targetUrlParam
                    }

                    if (hasUtmParams(baseUrl2Param)) {
                        return mergeRouteInfo(primary = targetUrlParam, secondary = baseUrl2Param)
                    }

                    AppLogger.logToTestLog("getRouteInfoByBrowserLink() targetUrlRouteInfo: $targetUrlParam")
                    return targetUrlParam
                }
            }

            return baseUrl2Param
        } catch (e: Exception) {
            AppLogger.error("getRouteInfoByBrowserLink error", e.message)
            // The fallback resolves the original url, not newUrl, and skips normalizeUrl.
            val roteInfo = resolveRoute(url, false)
            AppLogger.logToTestLog("getRouteInfoByBrowserLink() url: $url roteInfo:$roteInfo")
            return roteInfo
        }
    }

}
