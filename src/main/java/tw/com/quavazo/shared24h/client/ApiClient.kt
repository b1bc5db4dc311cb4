/*
 * Turns incoming links (app-scheme deep links, social app links, dynamic links, short links and
 * plain web URLs) into RouteInfoVo values the app navigates by, and also wraps remote calls for
 * config files, events, announcements, FAQ data and server time. getRouteInfoByBrowserLink unwraps
 * the outer link, resolveRoute parses it through parseUrlInfo and normalizeUrl and sorts it
 * against the URL lists in settings, and for a known route type fillRouteParams fills ids,
 * sometimes fetching page data and calling resolveRoute again on that page's target link. API
 * services are looked up lazily through Koin, so none is resolved until a method first needs it.
 * Server time is shared through the companion's currentTime, guarded by cacheLock and a short
 * TimedCacheUtil entry. Most methods catch exceptions, log them and return null, an empty value or
 * a default instead of throwing.
 */
package tw.com.quavazo.shared24h.client

import io.ktor.http.Url
import io.ktor.http.decodeURLQueryComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import network.model.Item
import tw.com.quavazo.shared24h.network.api.CommonApi
import tw.com.quavazo.shared24h.network.api.ProductApi
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.RouteConfig
import tw.com.quavazo.shared24h.util.RouteUtil.RouteTypeEnum
import app.shipping.BrowserLinkDataVo
import app.shipping.ConfigItem
import app.shipping.RouteInfoVo
import lazyload.LazyHolder
import app.shipping.SplashConfigVo as SplashConfigModel
import app.shipping.SplashVo
import pageapi.ListData
import pageapi.RegionData
import pageapi.StoreData
import remoteconfig.SplashConfig
import io.ktor.http.encodeURLQueryComponent
import io.ktor.util.toMap
import kotlinx.serialization.json.jsonArray
import app.serialization.ShipmentBox
import app.serialization.ShipmentGroupResponse
import app.serialization.ShipmentItemResponse
import tw.com.quavazo.shared24h.network.ApiEnv
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import io.ktor.http.encodeURLParameter
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.JsonElement
import app.shipping.ABTestingConfigVo
import app.shipping.ABTestingExperimentVo
import app.shipping.SearchResultsAlsoSearchVo
import tw.com.quavazo.shared24h.client.CommonClient.EventType
import tw.com.quavazo.shared24h.client.CommonClient.RemoteConfigFileName
import tw.com.quavazo.shared24h.network.api.RmnApi
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.sync.withLock
import model.AnnounceItem
import app.shipping.InstallationInfoVo as InstallationInfo
import app.shipping.MandatoryUpdateConfigVo as MandatoryUpdateResult
import model.QaItem
import app.message.model.CsMessageVo
import tw.com.quavazo.shared24h.client.vo.common.MandatoryUpdatePlatform
import tw.com.quavazo.shared24h.util.TimedCacheUtil
import app.message.model.OrderImportantVo
import app.problem.ProblemCategoryVo
import app.vo.BlockResponse
import org.koin.java.KoinJavaComponent
import tw.com.quavazo.shared24h.network.api.AnnounceApi
import tw.com.quavazo.shared24h.network.api.ContactUsQaApi
import tw.com.quavazo.shared24h.network.api.ExvipApiClient
import tw.com.quavazo.shared24h.util.RouteUtil
import io.ktor.http.decodeURLPart
import tw.com.quavazo.shared24h.network.api.PageApi
import network.model.RemoteConfig

/**
 * Each instance holds its own lazily injected services, while the companion's currentTime and
 * cacheLock are shared by every instance.
 */
class ApiClient() : BaseClient() {

    /**
     * Tag for most error logs here; sendEvent and fetchVoucherDisclaimer copy it into a local of
     * the same name.
     */
    private val logTag = "[ShareLib][CommonClient]"
    private val roteConfig = RouteConfig

    private val mainDispatcher by lazy { Dispatchers.Main }

    /**
     * Holds the date-time pattern that fetchCurrentTime uses to format the local clock when the
     * server returns a blank time.
     */
    private val cacheKey = "yyyy/MM/dd HH:mm:ss"

    companion object {
        /** The server time last fetched by any client (see fetchCurrentTime); null before the first fetch. */
        val serverTime: String? get() = currentTime

        internal var sessionTag: String? = null

        /**
         * Shared by all instances, so only one coroutine at a time reads or refills the cached
         * server time; concurrent callers wait for it instead of each calling the server.
         */
        private val cacheLock = Mutex()

        // ─── URL scheme & target_url extraction ──────────────────────────────────

        private fun extractTargetUrl(url: String) =
            Regex("target_url=(.*)").find(url)
                ?.groupValues?.get(1)?.decodeURLQueryComponent()

        // ─── Params conversion & direct-web mapping ──────────────────────────────

        private fun toParameterMap(parsedUrl: Url): Map<String, String> {
            // Copies each query parameter whose first value is non-empty; a name repeated in the
            // query keeps only its first value, and a name with an empty value such as "?a=" is
            // left out.
            val paramMap = mutableMapOf<String, String>()
            val parameters = parsedUrl.parameters
            parameters.names().map {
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

        /**
         * The al_applink_data parameter, already decoded once by Url, is decoded again and parsed
         * as JSON, and its target_url, decoded once more, is returned when non-empty. A missing
         * parameter, a missing or empty target_url, or JSON that isn't an object all fall back to
         * the original url.
         */
        private fun resolveMetaAppLink(url: String): String = try {
            val urlInfo = Url(url)
            val alAppLinkData = urlInfo.parameters["al_applink_data"]
            if (!alAppLinkData.isNullOrEmpty()) {
                val alAppLinkDataDecode = alAppLinkData.decodeURLQueryComponent()
                val applinkDataJson: JsonObject = Json.parseToJsonElement(alAppLinkDataDecode).jsonObject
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
            // Keeps primary's route type and all its params, then copies only the utm_ keys of
            // secondary over them, so a utm_source in secondary replaces one in primary. The enum
            // is looked up again from primary.routeType and is null when no entry has that value.
            val paramMap = mutableMapOf<String, String>()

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

        /**
         * True when any param key starts with "utm_"; matches() checks the whole key, but (.*)
         * accepts any ending, even an empty one.
         */
        private fun hasUtmParams(routeInfo: RouteInfoVo) =
            routeInfo.params.filter {
                    Regex("^utm_(.*)").matches(it.key)
                }.isNotEmpty()

        // ─── Config filtering ────────────────────────────────────────────────────

        private fun filterRouteInfos(currentTs: String, routeInfos: List<Item>): MutableList<ConfigItem> {
            // Copies each Item into a ConfigItem and keeps it only when isEnable is true and
            // currentTs lies between enableTime and disableTime, inclusive at both ends; a blank
            // bound counts as open. The times are compared as plain strings, which follows time
            // order only when both sides use the same fixed-width "yyyy/MM/dd HH:mm:ss" form that
            // fetchCurrentTime gives.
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
                // A null isEnable counts as disabled, since only true passes. An enableTime equal
                // to currentTs passes, and so does a disableTime equal to it.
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
            // Reads the raw url text rather than parsed params: everything from "al_applink_data="
            // to the end is decoded, then cut from the first "{" to the first "}&" (keeping the
            // "}"), or to the end when there is no "}&". The target_url in that JSON is returned
            // only when it is an http or https URL. A missing "{", a missing target_url (getValue
            // throws) or bad JSON is logged and gives null.
            return try {
                val regex = Regex("al_applink_data=(.*)")
                val match = regex.find(url)
                val dataParam = match?.value
                if (!dataParam.isNullOrEmpty()) {
                    val dataParamDecode = dataParam.decodeURLQueryComponent()
                    val si = dataParamDecode.indexOf("{")
                    // For example, decoded text "al_applink_data={"target_url":"T"}&x=1" is cut to
                    // {"target_url":"T"}, leaving "&x=1" out of the JSON.
                    val ei = if (dataParamDecode.indexOf("}&") !=
                            -1) dataParamDecode.indexOf("}&") + 1 else null
                    val alAppLinkData = ei?.let {
                        dataParamDecode.substring(si, it)
                    } ?: dataParamDecode.substring(si)

                    val targetUrlValue =
                        SwitchApiUtil.convertJsonElement(Json.parseToJsonElement(alAppLinkData).jsonObject.getValue("target_url"))

                    val regex = Regex("^http(s)?:\\/\\/(.*)")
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

        /**
         * For every intent package rule whose key regex is found anywhere in url, each path rule
         * whose regex is also found marks the link as a page link and replaces a leading key match
         * with the path rule's key. Replacements build up in pageLinkUrl, while matching always
         * tests the original url. An invalid regex stops the scan, keeps the changes made so far
         * and is only logged.
         */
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
                                // The "^" anchors the replacement to the start, so a key found
                                // only in the middle of the url sets isPageLink without rewriting
                                // anything.
                                pageLinkUrl = pageLinkUrl.replace(Regex("^" + ruleEntry.key), pathsData.key)
                            }
                        }
                    }
                }
            } catch (ee: Exception) {
                AppLogger.error("getBrowserLinkData error", ee.message)
            }
            return BrowserLinkDataVo(isPageLink, pageLinkUrl)
        }

        // Returns the last path the regex finds a match in, or "" if there is none
        private fun findFirstMatching(regex: Regex, paths: List<String>): String {
            var matched = ""
            paths.map {
                if (regex.find(it) != null) {
                    matched = it
                }
            }
            return matched
        }

        private suspend fun requestRouteInfo(apiClient: ApiClient, pathsKey: String) =
            apiClient.getApiService().fetchRemoteConfigSetting(pathsKey, null, null)

        lateinit var baseUrl: String

        /**
         * Written only by fetchCurrentTime under cacheLock and read through serverTime; it can
         * still hold a value after the timed cache entry has expired.
         */
        var currentTime: String? = null

    }

    /** Rewrites an app link by the intent package rules; status is true when a rule matched. */
    fun parseExternalLink(url: String): BrowserLinkDataVo = rewriteBrowserLink(url)

    /** The server time, as [fetchCurrentTime] gives it. */
    suspend fun fetchServerTime(): String = fetchCurrentTime()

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
        // newUrl holds the link after unwrapping, while the catch block routes the original url,
        // so a failure in any step below still gives a route for the raw input.
        var newUrl = url
        try {
            AppLogger.logToTestLog("getRouteInfoByBrowserLink() url: $newUrl")
            // 1.1 App scheme → delegate to handleScheme() unless the host is msg
            if (isPchomeScheme(newUrl)) {
                val jsonUrl = Url(newUrl)

                // App-scheme links with any host other than msg return here and skip the UTM
                // merging below. A msg link whose action isn't "url", or whose params are empty,
                // keeps its scheme form, so its base route comes out as ERROR_PROTOCOL through
                // parseUrlInfo.
                if (jsonUrl.host != "msg") {
                    return handleScheme(newUrl)
                }
                val urlData = parseActionParams(newUrl)
                if (urlData["action"] == "url" &&
                    urlData["params"]?.isNotEmpty() == true) {
                    // The params may carry their own "?query", which parseActionParams puts back,
                    // so the target keeps its query string.
                    newUrl = urlData["params"].toString()
                }
            } else {
                // 1.2 FB app scheme → extract target_url param
                if (Regex("^fbYOUR_FACEBOOK_APP_ID:\\/\\/(.*)").matches(newUrl)) {
                    // extractTargetUrl takes everything after "target_url=" to the end of the
                    // string and decodes it, so any later parameters of the outer link become part
                    // of the target.
                    val targetUrl = extractTargetUrl(newUrl)

                    if (!targetUrl.isNullOrEmpty()) {
                        newUrl = targetUrl
                    }
                } else {
                    // 1.3 Firebase Dynamic Link → use link query param as target URL
                    if (Regex("^http(s)?:\\/\\/links.example(.*)").matches(newUrl)) {
                        // Url has already decoded the "link" parameter's value; the other query
                        // parameters of the outer link are dropped once it replaces newUrl.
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
            // Both extractions run on newUrl after unwrapping, so they also find values inside a
            // link that was taken from msg params or a dynamic link.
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
                // Choice by UTM: an al_applink_data route with its own UTM params wins outright.
                // Otherwise its route is kept and UTM keys are taken from target_url, or else from
                // the base URL, but never from both. For example, a base URL with utm_source=a and
                // an applink route PRODUCT with id=1 gives PRODUCT with id=1 and utm_source=a.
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

                AppLogger.logToTestLog("getRouteInfoByBrowserLink() appLinkRouteInfo: $alAppLinkDataParam")
                return alAppLinkDataParam
            } else {
                // Without an applink route, the target_url route follows the same rule, with only
                // the base URL to take UTM keys from.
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

            // Neither embedded link was found, so the base URL's route is returned as resolved,
            // UTM params included.
            return baseUrl2Param
        } catch (e: Exception) {
            AppLogger.error("getRouteInfoByBrowserLink error", e.message)
            // The fallback resolves the raw input without normalizeUrl, so a link that failed
            // while being unwrapped is still routed as it stands.
            val roteInfo = resolveRoute(url, false)
            AppLogger.logToTestLog("getRouteInfoByBrowserLink() url: $url roteInfo:$roteInfo")
            return roteInfo
        }
    }


    /**
     * resolveRoute and fillRouteParams read their URL lists, header types and alias checks through
     * this field, but the id patterns in fillRouteParams and intentPackageMap in
     * rewriteBrowserLink are read from RouteConfig directly, so replacing settings doesn't change
     * those.
     */
    var settings: RouteConfig = RouteConfig
    lateinit var serviceHolder: LazyHolder

    /**
     * Starts as POPUP_WEB_VIEW and returns ERROR_PROTOCOL with no params when parseUrlInfo rejects
     * the input (an app-scheme link or an unparsable one). Checks run in this order: login list,
     * external list (unless it is a share link that routes through), ECP pattern, then the route
     * type from settings; when there is no type, the blank list, the cart list and share links are
     * tried. isClubSignedIn reaches fillRouteParams as ignoreType, and when it is true the lookups
     * that would re-route by a page's target link are skipped.
     */
    suspend fun resolveRoute(
        input: String,
        isClubSignedIn: Boolean
    ): RouteInfoVo {

        // 發送紀錄給APP
        AppLogger.logToTestLog("getRouteInfo() url: $input")
        // 初始值
        var route = RouteTypeEnum.POPUP_WEB_VIEW.value
        var routeParams: MutableMap<String, Any?> = mutableMapOf()

        // 前處理 URL
        val url_info = parseUrlInfo(input)
        if (url_info == null) {
            return RouteInfoVo(
                routeType = RouteTypeEnum.ERROR_PROTOCOL.value,
                params = emptyMap(),
                routeTypeEnum = RouteTypeEnum.ERROR_PROTOCOL
            )
        }
        // uData is the parsed Url and url its text; both are replaced together after a short-link
        // redirect, so the query params and the classification below always come from the same
        // address.
        var uData = url_info.urlData
        var url = url_info.url

        try {
            // 短網址重新取得真實URL , 並且更新 uData 和 url
            if (uData!!.host.equals("pchome24.tw", ignoreCase = true)) {
                // 從短網址獲取重定向後的 URL
                val redirectedUrl = networkClient.fetchRedirectUrl(url)
                // If the redirect lookup gives nothing, or its target can't be parsed, the short
                // link itself is routed.
                if (!redirectedUrl.isNullOrBlank()) {
                    val redirect_url_info = parseUrlInfo(redirectedUrl)
                    if (redirect_url_info != null) {
                        url = redirect_url_info.url
                        uData = redirect_url_info.urlData
                    }
                }
            }

            // 轉換 URL query 為參數
            uData?.let { u_data ->
                //拿到這個url中包含的參數
                routeParams.putAll(toParameterMap(u_data).toMutableMap()) //一定要用 putAll
            }

            // Looked up on the url after any redirect; null means no known type matched. It is
            // only used in the else branch, after the three special lists have been checked.
            val routeType = settings.getRouteTypeForUrl(url)
            // 第一層分類 - 特殊 URL 處理
            when {
                // 登入頁面
                settings.buildCombinedRegex(settings.loginUrlList).find(url) != null -> {
                    // The login list is checked first, so a login URL also listed as external or
                    // ECP still opens the login page.
                    route = RouteTypeEnum.LOGIN_PAGE.value
                    routeParams["uri"] = url
                }

                // 外部連結（中轉連結則繼續往下分類）
                settings.buildCombinedRegex(settings.externalUrlList).find(url) != null
                        && !settings.isMiddleShareUrl(url) -> {
                    // Share links listed as external skip this branch and fall through, so they
                    // can reach the WEB_VIEW case below.
                    route = RouteTypeEnum.BROWSER.value
                    routeParams["uri"] = url
                }

                // ECP 特殊 URL
                Regex(settings.ecvipUrlPattern).find(url) != null -> {
                    route = RouteTypeEnum.HASH_PATH_URL.value
                    // The query params collected earlier are replaced by the single hashPath
                    // entry: the text between the first and second "?", so ".../x?a=1" gives
                    // hashPath "a=1". A URL with no "?" throws here, and the catch below leaves
                    // route as HASH_PATH_URL.
                    routeParams = mutableMapOf("hashPath" to url.split("?")[1])
                }

                // 第二層分類 - 根據路由類型處理
                else -> when (routeType) {

                    // With no known route type, the lists are checked in this order and the first
                    // match wins.
                    null -> {
                        when {
                            // AppUrlKey 空白列表 - 白名單路由
                            settings.buildCombinedRegex(settings.appUrlBlankList).find(url) != null -> {
                                route = RouteTypeEnum.POPUP_WEB_VIEW.value
                                routeParams["uri"] = url
                            }

                            // 購物車相關 URL
                            settings.buildCombinedRegex(settings.cartUrlList).find(url) != null -> {
                                // A cart URL opens as CART_WEB_VIEW unless it has a rurl param or
                                // any param value equals "showLoginForm". In that case it opens as
                                // WEB_VIEW, and when rurl is non-empty the web view loads rurl
                                // while the cart URL is kept as originUrl; "showLoginForm" alone
                                // opens the cart URL itself in a web view.
                                routeParams["uri"] = url
                                val foundRurl = routeParams.entries.find {
                                    it.key == "rurl" || it.value == "showLoginForm"
                                }
                                if (foundRurl == null) {
                                    route = RouteTypeEnum.CART_WEB_VIEW.value
                                } else {
                                    val convertedUrl = routeParams["rurl"]?.toString().orEmpty()
                                    route = RouteTypeEnum.WEB_VIEW.value
                                    if (convertedUrl.isNotEmpty()) {
                                        routeParams["uri"] = convertedUrl
                                        routeParams["originUrl"] = url
                                    }
                                }
                            }

                            // 門市領取，中轉連結
                            settings.isMiddleShareUrl(url) -> {
                                route = RouteTypeEnum.WEB_VIEW.value
                                routeParams["uri"] = url
                            }

                            else -> {
                                // No list matched, so the default POPUP_WEB_VIEW route stays and
                                // opens the url.
                                routeParams["uri"] = url
                            }
                        }
                    }
                    else -> {
                        // 先確認 routeType 是官方內定的
                        route = routeType
                        // Param values are turned into text first. fillRouteParams may put a
                        // "route" entry in the map to override the type; it is taken out here so
                        // callers only see it as the route type.
                        val params = fillRouteParams(routeType, url, routeParams.mapValues { it.value.toString() }.toMutableMap(), isClubSignedIn)
                        routeParams = params.toMutableMap()
                        if (routeParams.containsKey("route")) {
                            route = routeParams["route"].toString()
                            routeParams.remove("route")
                        }
                    }
                }
            }

            // 需要uri的route再取得headerType
            if (routeParams.containsKey("uri")
                && route != RouteTypeEnum.LOGIN_PAGE.value
                && route != RouteTypeEnum.FUNNOW.value
            ) {
                // header_type is added only when a uri param exists, and never for the login or
                // FUNNOW routes. It uses the final route, after any override from fillRouteParams.
                routeParams["header_type"] = settings.getWebViewHeaderType(route, url)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops. Any other error is logged,
            // and the route and params set before it are returned.
            throw e
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
        }

        // Null when the final route value has no RouteTypeEnum entry.
        val pathMap = RouteTypeEnum.entries.firstOrNull { it.value == route }
        // header_type holds a WebViewHeaderType, which NavRouteResolver casts back, so the map is
        // passed on as it is.
        @Suppress("UNCHECKED_CAST")
        return RouteInfoVo(route, routeParams as Map<String, String>, pathMap)
    }

    /**
     * Calls fetchRestrictedData on every call and returns the one field that type names; an
     * unknown type or a null record gives null. There is no try here, so network or parse errors
     * reach the caller, unlike most methods in this class.
     */
    suspend fun getRestrictedValue(type: String): Any? {
        val restrictedData = getApiService().fetchRestrictedData()

        restrictedData?.let { data ->
            return when (type) {
                // 18禁
                CommonClient.RestrictedType.NC17.value -> {
                    data.nc17
                }
                // 精彩區 Icon 顯示
                CommonClient.RestrictedType.ENT_AREA.value -> {
                    data.entArea
                }
                // 隱藏特定廠商
                CommonClient.RestrictedType.HIDE_PROMOTION.value -> {
                    data.hidePromotion
                }
                else -> {
                    null
                }
            }
        }

        return null
    }



    /**
     * 從遠端配置取得軟體下載資訊清單。
     * 返回分組的下載選項。
     */
    suspend fun getDownloadInfoList(type: CommonClient.SoftwareType): List<ShipmentGroupResponse>? {
        // The file's top-level key is the enum constant's name. Each group becomes a
        // ShipmentGroupResponse titled by its "title", each paraList entry becomes a ShipmentBox,
        // and each descInfo entry becomes one item. A missing title or info becomes the text
        // "null", since toString runs on null; a missing link becomes "". isNewLine is true only
        // when its text is "true". Any parse error returns null for the whole list, not a partial
        // one.
        return try {
            val rootJson = getApiService().fetchRemoteConfigByFileName(
                CommonClient.RemoteConfigFileName.SOFTWARE_DOWNLOAD_INFO_CONTENT.value
            ) ?: return null
            val rootElement = rootJson.jsonObject[type.name] ?: return null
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
                    // boxes is nullable; when it is null the box is not added.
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
                    try {
                        val url = uri.parameters["url"]
                        // Url has already decoded the parameter once, so a second decode turns a
                        // double-encoded url into plain text; an empty or missing url routes the
                        // scheme itself.
                        if (!url.isNullOrEmpty()) url.decodeURLQueryComponent() else scheme
                    } catch (e: Exception) {
                        AppLogger.e("handleWebViewScheme", e.message)
                        scheme
                    }
                }
                // fallback: treat scheme as already a web URL
                else -> scheme
            }
            // Every branch ends in resolveRoute. A scheme string that still has the app scheme
            // comes back as ERROR_PROTOCOL, because parseUrlInfo refuses that scheme.
            resolveRoute(resolvedUrl, false)
        } catch (e: Exception) {
            AppLogger.e("handleNewAppScheme error", e.message)
            // The scheme couldn't be parsed as a Url, so the raw string is resolved as given.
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
                val key = query[query.toMap().keys.first()]
                if (key != null) {
                    parsedUrl = Url(key)
                }
            }

            val paths = parsedUrl.pathSegments
            for (path in paths) {
                // Any path segment holding "&" is taken as a query joined with "&", and every "&"
                // in the string becomes "?", e.g. ".../p&a=1&b=2" becomes ".../p?a=1?b=2". This
                // returns at once, so the doubleclick and https steps below are skipped.
                val match = Regex("(.*)&(.*)").matches(path)
                if (match) {
                    return urlString.replace("&", "?")
                }
            }

            // The redirect target starts at the first query parameter name
            if (parsedUrl.host.contains("doubleclick.net")) {
                // With no query parameters, first() throws and the original string is returned.
                return urlString.substring(urlString.indexOf(parsedUrl.parameters.toMap().keys.first()))
            }

            // Only https results are rebuilt from the parsed Url; other schemes, http included,
            // keep the exact text given, and parseUrlInfo later turns http into https outside the
            // dev environment.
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
        // matches() needs the whole string to fit, and "." doesn't match line breaks, so a link
        // holding a newline isn't treated as the app scheme.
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
        // The input is trimmed before normalizing, so leading or trailing spaces don't defeat the
        // scheme checks.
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
                normalizedUrl = normalizedUrl.replace("http:", "https:")
            }
        }

        return try {
            val parsedUrl = Url(normalizedUrl)
            PreprocessedRouteUrl(normalizedUrl, parsedUrl)
        } catch (e: Exception) {
            AppLogger.e(logTag, throwable = e)
            // Retry with the query part encoded
            if (normalizedUrl.contains("?")) {
                // Splits at the last "?" and encodes the whole query as one component, so "=" and
                // "&" are encoded too; the retried URL then reads as a single query name instead
                // of separate parameters.
                val base = normalizedUrl.substringBeforeLast("?")
                val query = normalizedUrl.substringAfterLast("?", normalizedUrl)
                normalizedUrl = "$base?${query.encodeURLQueryComponent()}"
            }

            try {
                val parsedUrl = Url(normalizedUrl)
                PreprocessedRouteUrl(normalizedUrl, parsedUrl)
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
    suspend fun sendAccessLog(bodyJson: String): Boolean? {
        // Returns whatever the API call gives; null only when it throws.
        return try {
            getApiService().sendEcsslAccessLog(bodyJson)
        } catch (e: Exception) {
            AppLogger.e("sendEcsslAccessLog error", e.message)
            null
        }
    }



    /**
     * 發送事件
     * 根據 EventType 分派到對應的 API 端點
     */
    suspend fun sendEvent(
        eventType: EventType,
        name: String,
        data: Map<String, Any?>
    ): Boolean? {
        // cacheApi is the Lazy for the RMN API and is only resolved in the RMN branch, so other
        // event types never create that service.
        val cacheApi = cacheApi
        val logTag = logTag
        return try {
            when (eventType) {
                EventType.MARCO_TAG -> {
                    // The body has the form {"events":[{"name":name,"params":data}]}, with data
                    // converted by toJsonElement.
                    getApiService().sendMarCoTagEvent(
                        Json.encodeToString(
                            JsonElement.serializer(),
                            toJsonElement(mapOf("events" to listOf(mapOf("name" to name, "params" to data))))
                        )
                    )

                }

                EventType.SST -> {
                    // Builds a query string: eventName comes first, then each data entry,
                    // URL-encoded. A list becomes a JSON array of strings, with map items encoded
                    // as JSON text inside it; the values [1,2] become ["1","2"] before encoding.
                    // An empty list adds no key, and a null value is sent as "null".
                    val sstParams = mutableMapOf<String, String>()
                    sstParams["eventName"] = name
                    for ((key, value) in data) {
                        when (value) {
                            is List<*> -> {
                                // 處理陣列參數
                                val jsonArray = mutableListOf<String>()
                                @Suppress("UNCHECKED_CAST")
                                val list = value as List<Any?>
                                for (item in list) {
                                    if (item is Map<*, *>) {
                                        @Suppress("UNCHECKED_CAST")
                                        val m = item as Map<String, Any>
                                        jsonArray.add(Json.encodeToString(
                                            JsonElement.serializer(),
                                            toJsonElement(m)
                                        ))
                                    } else {
                                        jsonArray.add(item.toString())
                                    }
                                }
                                if (jsonArray.isNotEmpty()) {
                                    val arrayStr = toJsonElement(jsonArray).toString()
                                    sstParams[key] = arrayStr.encodeURLParameter(false)
                                }
                            }
                            else -> {
                                // 單一參數也需要 URL encode
                                sstParams[key] = value.toString().encodeURLParameter(false)
                            }
                        }
                    }
                    // 組成 query 字串
                    var debugParams = ""
                    // The map keeps insertion order, so eventName leads. Keys are not encoded, and
                    // the string ends with a trailing "&".
                    for ((k, v) in sstParams) { debugParams += "$k=$v&" }
                    getApiService().sendSstEvent(queryString = debugParams)
                }

                EventType.VENRASS -> {
                    val json = Json { }
                    // name is sent as the query string, and the JSON of data as the userId
                    // argument.
                    getApiService().sendVenRaaSEvent(
                        queryString = name,
                        userId = json.encodeToString(JsonElement.serializer(), toJsonElement(data))
                    )
                }

                EventType.RMN -> {
                    // Check if Rmn event is enabled
                    AppLogger.debug(logTag, "in RMN rmnApi.getEnableRmnEvent() : ${cacheApi.value.getEnableRmnEvent()}")
                    // When RMN events are switched off, this returns true without sending, so
                    // callers see success. The switch is read twice, once for the log and once for
                    // the check.
                    if (!cacheApi.value.getEnableRmnEvent()) {
                        AppLogger.info(logTag, "in RMN 不送Rmn事件")
                        return true
                    }

                    val feedId = cacheApi.value.getRmnFeedId()

                    // data contains "events" array
                    val eventList = data["events"]
                    when (eventList) {
                        is List<*> -> {
                            // Add feedId to each event in the list
                            val updatedEvents = eventList.map { item ->
                                (item as Map<*, *>).toMutableMap().apply {
                                    this["feedId"] = feedId
                                }
                            }
                            getApiService().sendRmnEvent(
                                feedId = feedId,
                                body = Json.encodeToString(
                                    JsonElement.serializer(),
                                    toJsonElement(mapOf("events" to updatedEvents))
                                )
                            )
                        }
                        else -> false
                    }
                }

                else -> false
            }
        } catch (e: Exception) {
            // Every exception, cancellation included, is logged here and gives false.
            AppLogger.error(logTag, throwable = e)
            false
        }
    }

    /**
     * 取得超取取貨資訊頁圖文說明文字
     * E_TICKET_711_INFO 的 voucherExchange.disclaimer
     * 失敗或無資料時回傳預設字串
     */
    suspend fun fetchVoucherDisclaimer(): String? {
        val logTag = logTag
        // The default text is kept unless the config has a non-blank voucherExchange.disclaimer,
        // so this never returns null.
        var s = "系統將於兌換後陸續更新狀態，請以門市核銷結果為準。"
            try {
                val response = getApiService().fetchRemoteConfigByFileName(
                    fileName = RemoteConfigFileName.E_TICKET_711_INFO.value
                )
                    // jsonObject throws when the element isn't an object; the catch then keeps the
                    // default text.
                    val voucherExchange = response
                        ?.let { it.jsonObject["voucherExchange"] }
                        ?.let { it.jsonObject["disclaimer"] }
                    voucherExchange?.let { SwitchApiUtil.convertJsonElement(it) }
                        ?.toString()
                        ?.takeIf { !it.isBlank() }
                        ?.let { s = it }
            } catch (e: Exception) {
                AppLogger.error(logTag, throwable = e)
            }
        return s
    }

    /**
     * 取得 A/B Testing 實驗設定
     */
    suspend fun fetchABTestingConfig(
        mednoId: String,
        deviceType: String
    ): ABTestingConfigVo {
        // mednoId is sent as xId and deviceType as appVersion. Only the search-results "also
        // search" treatment flag is copied; a null response or any error gives a default config.
        return try {
            val response = getApiService().fetchABTestingConfig(
                xId = mednoId,
                appVersion = deviceType
            )
            response?.let {
                ABTestingConfigVo(
                    experiments = ABTestingExperimentVo(
                        searchResultsAlsoSearchVo = SearchResultsAlsoSearchVo(
                            it.experiments.searchResultsAlsoSearch.isTreatment
                        )
                    )
                )
            } ?: ABTestingConfigVo()
        } catch (e: Exception) {
            AppLogger.error("fetchABTestingConfig error", e.message)
            ABTestingConfigVo()
        }
    }

    /**
     * 取得相關搜尋關鍵字
     */
    suspend fun fetchAlsoSearchRelatedKeywords(
        deviceType: String
    ): List<String> {
        return try {
            // The deviceType argument is sent as the keyword. Cancellation is rethrown, while
            // other errors give an empty list.
            val response = getApiService().fetchAlsoSearchData(
                keyword = deviceType
            )
            response?.relatedKeywords ?: emptyList()
        } catch (e: CancellationException) {
            AppLogger.error("fetchAlsoSearchRelatedKeywords cancelled", e.message)
            throw e
        } catch (e: Exception) {
            AppLogger.error("fetchAlsoSearchRelatedKeywords error", e.message)
            emptyList()
        }
    }

    suspend fun fetchAnnounces(): List<AnnounceItem>? {
        return try {
            // Each announcement is a map read by capitalized keys, and a missing key leaves that
            // field null. An error gives null, so callers can tell a failure from an empty list.
            val announceList = csMessageApiService.fetchAnnounceList()
            val result = announceList.map { item ->
                AnnounceItem(
                    pno = item["Pno"],
                    name = item["Name"],
                    desc = item["Desc"],
                    rdUrl = item["RdUrl"]
                )
            }.ifEmpty { emptyList() }
            AppLogger.debug(logTag, "announce : $result")
            result
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
            null
        }
    }

    suspend fun fetchMessage(): CsMessageVo? {
        return try {
            val messageData = csMessageApiService.fetchCsMessage()
            AppLogger.debug("", "messageData : $messageData")
            // Null when there is no message data or the call fails.
            messageData?.toDomain()
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
            null
        }
    }

    // Server time, cached briefly; the local clock is used when the server returns a blank value.
    suspend fun fetchCurrentTime(): String {
        return cacheLock.withLock {
            try {
                // The timed cache is read first, and a non-blank value is returned without calling
                // the server. On a miss, the server time is used; if it is blank, the local clock
                // is formatted with cacheKey. A non-blank result is stored with the lifetime 1000
                // that TimedCacheUtil takes. A null from the server stores nothing and returns "".
                // Because the cache read overwrites currentTime, an expired entry followed by a
                // failing call also gives "".
                currentTime = TimedCacheUtil.get("currentTime") as String?
                if (currentTime.isNullOrBlank()) {
                    currentTime = apiService.fetchServerDtm()
                    if (currentTime?.isBlank() == true) {
                        val formatter = DateTimeFormatter.ofPattern(cacheKey)
                        currentTime = LocalDateTime.now().format(formatter)
                    }
                    if (!currentTime.isNullOrBlank()) {
                        TimedCacheUtil.put("currentTime", currentTime as String, 1000)
                    }
                }
            } catch (e: Exception) {
                AppLogger.error("BaseClient", throwable = e)
            }
            currentTime ?: ""
        }
    }

    suspend fun fetchQuestions(page: Int): List<QaItem> {
        // Only entries with both a "Q" and an "A" are kept. An error while fetching gives an empty
        // list, and an error partway through returns the items gathered so far.
        val result = mutableListOf<QaItem>()
        try {
            val response = apiService.fetchFaqCategory(page)
            if (response.isNotEmpty()) {
                for (item in response) {
                    val q = item["Q"]
                    val a = item["A"]
                    if (q != null && a != null) {
                        result.add(QaItem(q = q, a = a))
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
        }
        return result
    }

    suspend fun fetchInstallationInfo(): InstallationInfo {
        // The defaults are kept when the file is missing or the call fails. A file that lacks one
        // key gives the text "null" for that field, since toString runs on null.
        var phone = "(02)5550-0100"
        var time = "09:30~17:30"
        try {
            val responseJson = apiService.fetchRemoteConfigByFileName(CommonClient.RemoteConfigFileName.INSTALLATION_INFO.value)
            if (responseJson != null) {
                phone = (responseJson.jsonObject["phone"]?.let { SwitchApiUtil.convertJsonElement(it) }).toString()
                time = (responseJson.jsonObject["time"]?.let { SwitchApiUtil.convertJsonElement(it) }).toString()
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
        }
        return InstallationInfo(
            phone = phone,
            time = time
        )
    }

    /**
     * 取得強制更新設定
     */
    suspend fun fetchMandatoryUpdateConfig(
        version: String,
        platform: MandatoryUpdatePlatform,
        targetTime: String?,
    ): MandatoryUpdateResult {
        return try {
            // A null config or a null conversion gives a default MandatoryUpdateResult;
            // cancellation is rethrown, and any other error gives the default.
            apiService.fetchMandatoryUpdateConfig(version, platform.value, targetTime)?.toMandatoryUpdate()
                ?: MandatoryUpdateResult()
        } catch (e: kotlinx.coroutines.CancellationException) {
            AppLogger.error("fetchMandatoryUpdateConfig cancelled", e.message)
            throw e
        } catch (e: Exception) {
            AppLogger.error("fetchMandatoryUpdateConfig error", e.message)
            MandatoryUpdateResult()
        }
    }


    private val commonClient by KoinJavaComponent.inject<CommonClient>(
        CommonClient::class.java
    )

    private val cacheManager by KoinJavaComponent.inject<CacheManager>(
        CacheManager::class.java
    )

    /**
     * Each inject returns a Lazy, so the service is resolved from Koin only on the first .value,
     * and later calls reuse the same instance.
     */
    private val apiServiceLazy = KoinJavaComponent.inject<CommonApi>(
        CommonApi::class.java
    )

    /**
     * Announcement API, used by fetchAnnounces, fetchMessage and fetchLoginStatus through
     * apiProvider.value.
     */
    private val apiProvider = KoinJavaComponent.inject<AnnounceApi>(
        AnnounceApi::class.java
    )

    /**
     * Supplies the QA category API that fetchVoList uses.
     */
    private val ioDispatcher = KoinJavaComponent.inject<ContactUsQaApi>(
        ContactUsQaApi::class.java
    )

    /**
     * Supplies the URL-decoding API that resolveHashPath uses.
     */
    private val defaultDispatcher = KoinJavaComponent.inject<ExvipApiClient>(
        ExvipApiClient::class.java
    )

    /**
     * RMN API: the event switch, the feed id and the RMN config load.
     */
    private val cacheApi = KoinJavaComponent.inject<RmnApi>(
        RmnApi::class.java
    )

    /**
     * Returns the cached session unless forceUpdate is set or nothing is cached. A successful call
     * replaces session even with null (no response), so the next call fetches again. An exception
     * returns null and leaves session unchanged.
     */
    private suspend fun fetchMemberCenter(forceUpdate: Boolean): BlockResponse? {
        try {
            if (forceUpdate.not() && session != null) {
                AppLogger.logDebug(logTag, "fetchMemberCenter from cache")
                return session
            }
            val response = getApiService().fetchMemberCenterConfig()
            val memberCenter = if (response != null) MemberCenterMapper.toBlockResponse(response) else null
            session = memberCenter
            return memberCenter
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
            return null
        }
    }

    suspend fun fetchRemoteConfig(): Map<CommonClient.RemoteConfigType, List<ConfigItem>>? {
        try {
            // Fetched once, so every section is filtered against the same instant.
            val nowTime = fetchCurrentTime()
            val mutableMap = mutableMapOf<CommonClient.RemoteConfigType, List<ConfigItem>>()
            val apiService = getApiService()

            apiService.fetchRemoteConfig()?.let { response ->
                response.memberActivityBanner?.let {
                    // The single banner is wrapped in a list so it goes through the same time
                    // filter. A section missing from the response has no key in the map, while a
                    // section whose items were all filtered out maps to an empty list.
                    mutableMap[CommonClient.RemoteConfigType.CS_MAIN_ACTIVITY_BANNER] =
                        filterRouteInfos(nowTime, arrayListOf(it))
                }

                response.csMainActivities?.let {
                    mutableMap[CommonClient.RemoteConfigType.CS_MAIN_ACTIVITY] =
                        filterRouteInfos(nowTime, it)
                }

                response.csMainServices?.let {
                    mutableMap[CommonClient.RemoteConfigType.CS_MAIN_SERVICE] =
                        filterRouteInfos(nowTime, it)
                }

                response.csMainHelpCenter?.let {
                    mutableMap[CommonClient.RemoteConfigType.CS_MAIN_HELP] =
                        filterRouteInfos(nowTime, it)
                }

                response.memberService?.let {
                    mutableMap[CommonClient.RemoteConfigType.MEMBER_SERVICE] =
                        filterRouteInfos(nowTime, it)
                }

                response.faqCategory?.let {
                    mutableMap[CommonClient.RemoteConfigType.FAQ_CATEGORY] =
                        filterRouteInfos(nowTime, it)
                }

                response.followUs?.let {
                    mutableMap[CommonClient.RemoteConfigType.FOLLOW_US] =
                        filterRouteInfos(nowTime, it)
                }
            }

            // An empty map when the API returned null; null only when something threw.
            return mutableMap
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
            return null
        }
    }

    private suspend fun fetchLoginStatus(): OrderImportantVo? {
        try {
            val appAnnounce = apiProvider.value.fetchAnnounceConfig()
            val orderImportant = appAnnounce.order_important

            // The notice is returned only when it is visible; a hidden one, or an error, gives
            // null.
            if (orderImportant.isVisible) {
                return OrderImportantVo(
                    orderImportant.info,
                    orderImportant.isVisible,
                    orderImportant.level,
                    orderImportant.level_title,
                    orderImportant.title
                )
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
        }
        return null
    }

    private suspend fun fetchVoList(): ArrayList<ProblemCategoryVo>? {
        try {
            val result = ioDispatcher.value.fetchQaCategories()
            // Sized to the result, and each category's No, Name and EName are copied in order; an
            // error gives null.
            val voList = ArrayList<ProblemCategoryVo>(result.size)
            for (category in result) {
                voList.add(
                    ProblemCategoryVo(category.No, category.Name, category.EName)
                )
            }
            AppLogger.logDebug(logTag, "voList: $voList")
            return voList
        } catch (e: Exception) {
            AppLogger.error(logTag, throwable = e)
            return null
        }
    }

    /** The member centre page; the cached one unless [forceUpdate]. */
    suspend fun refreshList(forceUpdate: Boolean): BlockResponse? = fetchMemberCenter(forceUpdate)

    /** The server time as text ("yyyy/MM/dd HH:mm:ss"), as fetchCurrentTime. */
    suspend fun getServerTimeStr(): String = fetchCurrentTime()

    /** The server time as text ("yyyy/MM/dd HH:mm:ss"), as fetchCurrentTime. */
    suspend fun getServerTime(): String = fetchCurrentTime()

    /** An app link rewritten by the intent package rules, as parseExternalLink. */
    fun parseAppLink(url: String): BrowserLinkDataVo = parseExternalLink(url)

    /** Warms the client up: loads the remote config (from the network when [fromNetwork]) and the RMN config. */
    suspend fun initialize(fromNetwork: Boolean) {
        // The returned config is not used here; the call only loads the remote config and the RMN
        // config.
        fetchRemoteConfig(fromNetwork)
    }

    /**
     * The two loads are tried separately, so an RMN failure doesn't lose the remote config, and
     * the reverse.
     */
    private suspend fun fetchRemoteConfig(fromNetwork: Boolean): RemoteConfig? {
        var remoteConfig: RemoteConfig? = null
        try {
            remoteConfig = getApiService().fetchRemoteConfig(fromNetwork)
        } catch (e: Exception) {
            AppLogger.error("fetchRemoteConfig error", e.message)
        }

        try {
            cacheApi.value.fetchRmnConfig(fromNetwork)
        } catch (e: Exception) {
            AppLogger.error("fetchRMNConfig error", e.message)
        }

        return remoteConfig
    }

    private suspend fun fetchSplashConfig(
        currentTimeStr: String
    ): SplashConfigModel? {
        try {
            val sConfig = getApiService().fetchSplashConfig(currentTimeStr)
            if (sConfig == null) {
                AppLogger.error("fetchSplashConfig error", "sConfig is null")
                return null
            }
            return sConfig.toSplashConfigModel()
        } catch (e: Exception) {
            AppLogger.error("fetchSplashConfig error", e.message)
            return null
        }
    }

    /**
     * Resolves the Koin lazy on first use and returns the same instance after that.
     */
    private fun getApiService(): CommonApi = apiServiceLazy.value

    /**
     * A value of the remote setting file: under "versions" for [platform] and [version]; null when
     * the key is missing.
     */
    suspend fun fetchConfig(key: String, platform: CommonClient.Platform, version: String): JsonElement? =
        getApiService().fetchRemoteConfigSetting(key, platform, version)

    /** The action and params of an app-scheme link ("action" and "params"); empty when the link has neither. */
    fun getAppSchemeAction(link: String): Map<String, String> = parseActionParams(link)

    /** A top-level value of the remote setting file as text ("true" for a switch that is on); null when missing. */
    suspend fun fetchConfigValue(key: String): String? =
        getApiService().fetchRemoteConfigSetting(key)?.jsonPrimitive?.contentOrNull

    private val apiService: CommonApi @JvmName("apiServiceValue") get() = getApiService()

    private val csMessageApiService: AnnounceApi get() = apiProvider.value

    suspend fun resolveHashPath(url: String): RouteInfoVo {
        // With no decode result the member home opens with no params. Otherwise the decoded
        // redirect path is added to the member base and routed like any other URL.
        val decodeResponse = defaultDispatcher.value.fetchDecodeUrl(url)
        if (decodeResponse == null) {
            return RouteInfoVo(
                RouteUtil.RouteTypeEnum.MEMBER_HOME.value,
                emptyMap(),
                RouteUtil.RouteTypeEnum.MEMBER_HOME
            )
        }

        val redirect = "https://member.shop.example/m" + decodeResponse.redirect

        return this.resolveRoute(redirect, false)
    }


    /**
     * PageApi is built on the first use of pageApi, with networkClient.
     */
    private val pageApiProvider = lazy { PageApi(networkClient) }

    val pageApi: PageApi by pageApiProvider

    /**
     * Fills [routeMap] with the route parameters for the given route type and URL,
     * then adds the store or region ids carried by the "q" and "fq" query parameters.
     */
    suspend fun fillRouteParams(
        routeType: String,
        uri: String,
        routeMap: MutableMap<String, String>,
        ignoreType: Boolean
    ): Map<String, String> {
        // Url throws on input it can't parse, and that reaches resolveRoute's catch. The branches
        // that read fixed path indexes (2, 3 or 4) throw the same way when the path is shorter.
        val url = Url(uri)
        val urlArray = url.pathSegments

        when (routeType) {
            RouteUtil.RouteTypeEnum.PRODUCT.value -> {
                // The product id is the first 16 characters of the matched segment, so a match
                // shorter than 16 throws. A fetched product's non-blank TargetId then replaces it.
                findFirstMatching(Regex(RouteConfig.productIdPattern), urlArray).takeIf { it.isNotEmpty() }?.also { str ->
                    routeMap["id"] = str.substring(0..15)
                    pageApi.fetchProduct(str.substring(0..15))?.let { productVo ->
                        if (!productVo.TargetId.isNullOrBlank()) {
                            routeMap["id"] = productVo.TargetId!!
                        }
                    }
                }
            }

            RouteUtil.RouteTypeEnum.STORE.value -> {
                // A 6-character id that matches lCodePattern becomes a store list; other 6- or
                // 8-character ids are fetched as stores; any other length keeps only the id.
                val storeId: String = findFirstMatching(Regex(RouteConfig.storeIdPattern), urlArray)
                if (storeId.isNotEmpty()) {
                    routeMap["id"] = storeId

                    if (storeId.length == 6 && Regex(RouteConfig.lCodePattern).find(storeId) != null) {
                        routeMap["route"] = RouteUtil.RouteTypeEnum.STORE_LIST.value
                        routeMap["type"] = RegionClient.RegionDataType.LIST.type
                        val listVo = pageApi.fetchList(storeId, null)
                        if (listVo != null) {
                            val realAppContent = listVo.appRoute
                            val cpAppUrl = listVo.linkUrl
                            if (
                                realAppContent != null &&
                                !realAppContent.contains(RouteUtil.RouteTypeEnum.STORE_LIST.value) &&
                                cpAppUrl != null &&
                                !ignoreType
                            ) {
                                // Nested with isClubSignedIn true, so that lookup can't re-route
                                // again. The nested route's params are merged over these, and
                                // "type" is reset to fit the nested route; routes other than
                                // promotion and list end up with no type.
                                resolveRoute(cpAppUrl, true).also {
                                    routeMap["route"] = it.routeType
                                    routeMap.putAll(it.params)
                                    routeMap.remove("type")
                                    when (it.routeType) {
                                        RouteUtil.RouteTypeEnum.STORE_PROMOTION.value -> routeMap["type"] = RegionClient.RegionDataType.PROMOTION.type
                                        RouteUtil.RouteTypeEnum.STORE_LIST.value -> routeMap["type"] = RegionClient.RegionDataType.LIST.type
                                    }
                                }
                            }
                        }
                    }
                    else if (storeId.length == 6 || storeId.length == 8) {
                        // The "type" carried over from the query is removed before the store
                        // lookup, and the store's TargetId replaces the id when present.
                        routeMap.remove("type")
                        val storeVo = pageApi.fetchStore(storeId)
                        if (storeVo != null) {
                            val newStoreId = storeVo.storeId ?: ""
                            storeVo.storeId?.also { routeMap["id"] = it }
                            val realAppContent = storeVo.appRoute
                            // Re-routes by the store's link when its app route isn't a store list,
                            // or when its TargetId matches lCodePattern, unless ignoreType is set.
                            if (
                                ((realAppContent != null && !realAppContent.contains(RouteUtil.RouteTypeEnum.STORE_LIST.value)) ||
                                    Regex(RouteConfig.lCodePattern).find(newStoreId) != null) &&
                                !ignoreType
                            ) {
                                try {
                                    val cpAppUrl = storeVo.linkUrl
                                    val routeInfoVo = cpAppUrl?.let {
                                        resolveRoute(it, false)
                                    }
                                    routeMap["route"] = routeInfoVo?.routeType.toString()
                                    routeInfoVo?.also {
                                        routeMap.putAll(it.params)
                                    }
                                }
                                catch (e: Exception) {
                                    // a failed sub-route lookup keeps the parameters resolved so far
                                }
                            }
                        }
                    }
                }
            }

            RouteUtil.RouteTypeEnum.STORE_PROMOTION.value -> {
                // Promotion ids use memberIdPattern and always come with type PROMOTION.
                val promotionId: String = findFirstMatching(Regex(RouteConfig.memberIdPattern), urlArray)
                if (promotionId.isNotEmpty()) {
                    routeMap["type"] = RegionClient.RegionDataType.PROMOTION.type
                    routeMap["id"] = promotionId
                }
            }

            RouteUtil.RouteTypeEnum.CATEGORY.value -> {
                val categoryId = findFirstMatching(Regex(RouteConfig.categoryIdPattern), urlArray)
                if (categoryId.isNotEmpty()) {
                    routeMap["id"] = categoryId
                }
            }

            RouteUtil.RouteTypeEnum.REGION.value -> {
                val regionId = findFirstMatching(Regex(RouteConfig.regionIdPattern), urlArray)
                if (regionId.isNotEmpty()) {
                    // Only 4-character region ids are looked up; a non-blank targetId replaces the
                    // id, and ids of other lengths are kept as found.
                    if (regionId.length == 4) {
                        routeMap["id"] = regionId
                        val regionVo = pageApi.fetchRegion(regionId, null)
                        if (regionVo != null) {
                            val title = regionVo.appRoute
                            regionVo.targetId?.also { if (it.isNotBlank()) routeMap["id"] = it }
                            // Re-routes by the region's link only when its app route is non-blank
                            // and not a region route, unless ignoreType is set.
                            if (title != null && title.isNotBlank() && !title.contains(RouteUtil.RouteTypeEnum.REGION.value) && !ignoreType) {
                                try {
                                    val cpAppUrl = regionVo.linkUrl
                                    val routeInfoVo = cpAppUrl?.let {
                                        resolveRoute(it, false)
                                    }
                                    routeMap["route"] = routeInfoVo?.routeType.toString()
                                    routeInfoVo?.also {
                                        routeMap.putAll(it.params)
                                    }
                                }
                                catch (e: Exception) {
                                    // a failed sub-route lookup keeps the parameters resolved so far
                                }
                            }
                        }
                    }
                    else {
                        routeMap["id"] = regionId
                    }
                }
            }

            RouteUtil.RouteTypeEnum.BEST_SELLERS.value -> {
                val regionId = findFirstMatching(Regex(RouteConfig.regionIdPattern), urlArray)
                if (regionId.isNotEmpty()) {
                    routeMap["id"] = regionId
                }
            }

            RouteUtil.RouteTypeEnum.COUPON_PRODUCT.value -> {
                val couponId = findFirstMatching(Regex(RouteConfig.couponIdPattern), urlArray)
                if (couponId.isNotEmpty()) {
                    routeMap["id"] = couponId
                }
            }

            RouteUtil.RouteTypeEnum.VIDEO_PAGE.value -> {
                val videoId = findFirstMatching(Regex(RouteConfig.videoIdPattern), urlArray)
                if (videoId.isNotEmpty()) {
                    routeMap["id"] = videoId
                }
            }

            RouteUtil.RouteTypeEnum.SIGN.value -> {
                // Uses the last path segment without ".htm"; a slug that fits categorySlugPattern
                // becomes the id, and any other slug sends the user home.
                var routeValue = urlArray.last().replace(".htm", "")
                val categoryAliasMap: MutableMap<String, String> = mutableMapOf("books" to "book")
                if (Regex(RouteConfig.categorySlugPattern).matches(routeValue)) {
                    if (settings.slugAliasMap.containsKey(routeValue)) {
                        routeValue = categoryAliasMap[routeValue] ?: routeValue
                    }
                    routeMap["id"] = routeValue
                }
                else {
                    routeMap["route"] = RouteUtil.RouteTypeEnum.HOME.value
                }
            }

            RouteUtil.RouteTypeEnum.APP_ACTION.value -> {
                val regexSeparator = Regex("(&|\\?)")
                // Segment 2 picks the action; the branches below read segments 3 and 4 for the
                // page or the action name.
                val actionType = urlArray[2]
                when (actionType) {
                    RouteUtil.AppActionActionType.FUNNOW.value -> {
                        routeMap["route"] = RouteUtil.RouteTypeEnum.FUNNOW.value
                        // The page name is segment 3 up to the first "&" or "?", so "Detail&x=1"
                        // gives "Detail"; with no segment 3 it is "Index".
                        routeMap["page"] = if (urlArray.size > 3) regexSeparator.split(urlArray[3]).first() else "Index"
                        routeMap["uri"] = uri
                    }

                    RouteUtil.AppActionActionType.CLOSE_MODAL.value -> {
                        routeMap["route"] = RouteUtil.RouteTypeEnum.CLOSE_MODAL.value
                    }

                    RouteUtil.AppActionActionType.URL.value -> {
                        routeMap["route"] = RouteUtil.RouteTypeEnum.WEB_VIEW.value
                        // A missing rurl gives NOT_FOUND_APP_ACTION_RURL with the whole uri as
                        // error_url. When ignoreType is set, the route stays WEB_VIEW and rurl
                        // stays among the query params, but it isn't resolved.
                        val rurl = url.parameters["rurl"]
                        if (rurl.isNullOrEmpty()) {
                            routeMap["route"] = RouteUtil.RouteTypeEnum.NOT_FOUND_APP_ACTION_RURL.value
                            routeMap["error_url"] = uri
                        }
                        else {
                            if (!ignoreType) {
                                val routeInfoVo = resolveRoute(rurl, false)
                                routeMap["route"] = routeInfoVo.routeType
                                routeMap.putAll(routeInfoVo.params)
                            }
                            routeMap["originUrl"] = uri
                        }
                    }

                    else -> {
                        // Other actions name a ReactNativeRouteType by constant name, which is
                        // mapped to a RouteTypeEnum by value. A name with no constant gives
                        // NOT_FOUND_APP_ACTION_ROUTE, and a constant with no route gives
                        // MAPPING_REACT_NATIVE_ROUTE_EMPTY; both record the action as error_route.
                        val action = regexSeparator.split(urlArray[3]).first()
                        val rnActionTypeMap: RouteUtil.ReactNativeRouteType? = RouteUtil.ReactNativeRouteType.entries.firstOrNull { it.name == action }
                        rnActionTypeMap?.also {
                            val routeEnum = RouteUtil.RouteTypeEnum.entries.firstOrNull { entry -> entry.value == it.value }
                            if (routeEnum != null) {
                                routeMap["route"] = routeEnum.value
                                if (urlArray.size > 4) {
                                    routeMap["pageAction"] = regexSeparator.split(urlArray[4]).first()
                                }
                            }
                            else {
                                routeMap["route"] = RouteUtil.RouteTypeEnum.MAPPING_REACT_NATIVE_ROUTE_EMPTY.value
                                routeMap["error_route"] = action
                            }
                        } ?: run {
                            routeMap["route"] = RouteUtil.RouteTypeEnum.NOT_FOUND_APP_ACTION_ROUTE.value
                            routeMap["error_route"] = action
                        }
                    }
                }
            }

            RouteUtil.RouteTypeEnum.MEMBER_NOTICE.value -> {
                // A segment 3 of "Setting" opens the notice settings; any other value is passed on
                // as the notice type.
                val typeValue = urlArray[3]
                if (typeValue == "Setting") {
                    routeMap["route"] = RouteUtil.RouteTypeEnum.MEMBER_NOTICE_SETTING.value
                }
                else {
                    routeMap["type"] = typeValue
                }
            }

            RouteUtil.RouteTypeEnum.MEMBER_ORDER_LIST.value -> {
                val routeValue = urlArray[3]
                // "[Rr]efund" found anywhere in segment 3 opens the refund list. Otherwise, a
                // segment holding "&q=" gives q as the text between the first and second "&q=".
                if (isRegexMatch("[Rr]efund", routeValue)) {
                    routeMap["route"] = RouteUtil.RouteTypeEnum.MEMBER_REFUND_ORDER_LIST.value
                }
                else if (isRegexMatch("(.*)&q=(.*)", routeValue)) {
                    routeMap["q"] = routeValue.split("&q=")[1]
                }
            }

            RouteUtil.RouteTypeEnum.SYSTEM_TEL.value -> {
                routeMap["route"] = RouteUtil.RouteTypeEnum.SYSTEM_TEL.value
                val tel = uri.substring(uri.indexOf("//") + 2)
                routeMap["tel"] = tel
            }

            RouteUtil.RouteTypeEnum.CANCEL_REFUND_REQUEST.value -> {
                routeMap["route"] = RouteUtil.RouteTypeEnum.CANCEL_REFUND_REQUEST.value
                // The 14-digit pattern isn't anchored, so it finds 14 digits inside a longer
                // segment too, and the last matching segment wins.
                val orderId = findFirstMatching(Regex("[0-9]{14}"), urlArray)
                if (orderId.isNotEmpty()) {
                    routeMap["id"] = orderId
                }
                routeMap["rfmId"] = url.parameters["rfmId"].toString()
            }

            RouteUtil.RouteTypeEnum.PROMO_ORDER_EVENT.value -> {
                val orderId = findFirstMatching(Regex(RouteConfig.orderIdPattern), urlArray)
                if (orderId.isNotEmpty()) {
                    routeMap["id"] = orderId
                }
            }

            RouteUtil.RouteTypeEnum.SEARCH_RESULT.value -> {
                // q is the segment right after "search" in the encoded path, decoded with
                // decodeURLPart, so "/search/a%20b" gives "a b"; no segment after "search" adds no
                // q.
                val parts = url.encodedPath.trimStart('/').split("/")
                val searchIndex = parts.indexOf("search")
                if (searchIndex != -1 && searchIndex + 1 < parts.size) {
                    routeMap["q"] = parts[searchIndex + 1].decodeURLPart()
                }
            }

            RouteUtil.RouteTypeEnum.MEMBER_ORDER_DETAIL.value -> {
                // The anchored pattern needs a segment of exactly 14 digits, unlike the order-id
                // search above.
                val orderId: String = findFirstMatching(Regex("^[0-9]{14}$"), urlArray)
                if (orderId.isNotEmpty()) {
                    routeMap["id"] = orderId
                }
            }
        }

        // After the type branch, q and fq query values add ids for STORE and PRODUCT only. The
        // check uses the original routeType, even when a "route" override was set above.
        val routeKey: String = routeType
        url.parameters.names().forEach { key ->
            if (key == "q" || key == "fq") {
                val value: String? = url.parameters[key]
                when (routeKey) {
                    RouteUtil.RouteTypeEnum.STORE.value -> {
                        // "/A/" or "/R/" plus four optional letters and a slash are removed. If
                        // the rest is a valid member id, it becomes the id, with type ACTIVITY at
                        // 6 characters and PROMOTION otherwise: "/R/ABCD/123456" gives id 123456
                        // with type ACTIVITY. Otherwise segment 2 of the raw value is the id and
                        // the cleaned text is the type, and a 6- or 8-character id is replaced by
                        // the fetched store's TargetId.
                        value?.also { targetString ->
                            val cleanValue = Regex("\\/[A|R]\\/([a-zA-Z]{4})?(\\/)?").replace(targetString, "")
                            val pathSegments = targetString.split("/")
                            if (settings.isMemberIdValid(cleanValue)) {
                                routeMap["id"] = cleanValue
                                routeMap["type"] = if (cleanValue.length == 6) RegionClient.RegionDataType.ACTIVITY.type else RegionClient.RegionDataType.PROMOTION.type
                            }
                            else {
                                routeMap["id"] = pathSegments[2]
                                routeMap["type"] = cleanValue
                                if (pathSegments[2].length == 6 || pathSegments[2].length == 8) {
                                    routeMap["id"] = pageApi.fetchStore(pathSegments[2])?.storeId ?: routeMap["id"]!!
                                }
                            }
                        }
                    }

                    RouteUtil.RouteTypeEnum.PRODUCT.value -> {
                        // "/S/" or "/R/" is removed; a 4-character result is stored as region_id
                        // and any other as store_id, so "/R/ABCD" gives region_id ABCD.
                        value?.also {
                            val cleanValue = Regex("\\/[S|R]\\/").replace(it, "")
                            routeMap[if (cleanValue.length == 4) "region_id" else "store_id"] = cleanValue
                        }
                    }
                }
            }
        }
        // Returns the same map it was given, changed in place.
        return routeMap
    }

    // Event bodies: maps become objects, lists arrays, null JsonNull; numbers and booleans stay
    // typed and anything else is sent as its string form.
    private fun toJsonElement(value: Any?): JsonElement = when (value) {
        // Converts nested maps and lists the same way; map keys become their toString(), so a null
        // key becomes "null".
        null -> kotlinx.serialization.json.JsonNull
        is JsonElement -> value
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJsonElement(it.value) })
        is Iterable<*> -> kotlinx.serialization.json.JsonArray(value.map { toJsonElement(it) })
        is Array<*> -> kotlinx.serialization.json.JsonArray(value.map { toJsonElement(it) })
        is Number -> kotlinx.serialization.json.JsonPrimitive(value)
        is Boolean -> kotlinx.serialization.json.JsonPrimitive(value)
        else -> kotlinx.serialization.json.JsonPrimitive(value.toString())
    }

    // True when the pattern is found anywhere in value, as the Regex(...).find checks above.
    private fun isRegexMatch(pattern: String, value: String): Boolean = Regex(pattern).find(value) != null
}

// The page API's target fields: the app route of the page and the web link it redirects to.
private val ListData.appRoute: String? get() = targetPath
private val ListData.linkUrl: String? get() = targetUrl
private val StoreData.appRoute: String? get() = TargetPath
private val StoreData.linkUrl: String? get() = TargetUrl
private val StoreData.storeId: String? get() = TargetId
private val RegionData.appRoute: String? get() = targetPath
private val RegionData.linkUrl: String? get() = targetUrl

// A missing app icon becomes an empty string, since SplashVo requires one.
private fun SplashConfig.toSplashConfigModel(): SplashConfigModel =
    SplashConfigModel(ArrayList(splash.map {
        SplashVo(it.id, it.version, it.minAppVersion, it.appIcon.orEmpty(), it.imageSource, it.lottieSource,
            it.backgroundColor, it.startTime, it.endTime, it.priority)
    }))
