package tw.com.quavazo.shared24h.client

import java.util.concurrent.CancellationException
import lazyload.LazyHolder
import app.shipping.RouteInfoVo
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.RouteConfig
import tw.com.quavazo.shared24h.util.RouteUtil.RouteTypeEnum

class ApiClient : BaseClient {

    companion object {
        lateinit var baseUrl: String
    }

    lateinit var logTag: String
    lateinit var settings: RouteConfig
    lateinit var ioDispatcher: LazyHolder
    lateinit var cacheApi: LazyHolder
    lateinit var serviceHolder: LazyHolder

    suspend fun resolveRoute(
        input: String,
        isClubSignedIn: Boolean
    ): RouteInfoVo {

        // 發送紀錄給APP
        AppLogger.logToTestLog("getRouteInfo() url: $input")
        // 初始值
        var route = RouteTypeEnum.POPUP_WEB_VIEW.value
        // Starts empty and the default route is POPUP_WEB_VIEW, so URLs matching no rule open in a
        // popup web view.
        var routeParams: MutableMap<String, Any?> = mutableMapOf()

        // 前處理 URL
        val url_info = parseUrlInfo(input)
        // An unparsable input skips all classification and returns ERROR_PROTOCOL with no params.
        if (url_info == null) {
            return RouteInfoVo(
                route = RouteTypeEnum.ERROR_PROTOCOL.value,
                params = emptyMap(),
                typeEnum = RouteTypeEnum.ERROR_PROTOCOL
            )
        }
        var uData = url_info.urlData
        var url = url_info.url

        try {
            // 短網址重新取得真實URL , 並且更新 uData 和 url
            if (uData!!.b.equals("pchome24.tw", ignoreCase = true)) {
                // 從短網址獲取重定向後的 URL
                val redirectedUrl = networkClient.fetchRedirectUrl(url)
                // A blank redirect or one that fails to parse keeps the original short URL and its
                // data.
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

            // Only used in the second-level branch, after the login, external and ECP checks have
            // all failed.
            val routeType = settings.getRouteTypeForUrl(url)
            // 第一層分類 - 特殊 URL 處理
            when {
                // 登入頁面
                settings.buildCombinedRegex(settings.loginUrlList).find(url) != null -> {
                    route = RouteTypeEnum.LOGIN_PAGE.value
                    routeParams["uri"] = url
                }

                // 外部連結（中轉連結則繼續往下分類）
                settings.buildCombinedRegex(settings.externalUrlList).find(url) != null
                        && !settings.isMiddleShareUrl(url) -> {
                    // Middle share URLs are excluded here and reach the isMiddleShareUrl check
                    // only when routeType is null.
                    route = RouteTypeEnum.BROWSER.value
                    routeParams["uri"] = url
                }

                // ECP 特殊 URL
                Regex(settings.ecvipUrlPattern).find(url) != null -> {
                    route = RouteTypeEnum.HASH_PATH_URL.value
                    // This branch replaces the whole map, so query parameters collected earlier
                    // are dropped.
                    routeParams = mutableMapOf("hashPath" to url.split("?")[1])
                }

                // 第二層分類 - 根據路由類型處理
                else -> when (routeType) {

                    null -> {
                        when {
                            // AppUrlKey 空白列表 - 白名單路由
                            settings.buildCombinedRegex(settings.appUrlBlankList).find(url) != null -> {
                                route = RouteTypeEnum.POPUP_WEB_VIEW.value
                                routeParams["uri"] = url
                            }

                            // 購物車相關 URL
                            settings.buildCombinedRegex(settings.cartUrlList).find(url) != null -> {
                                routeParams["uri"] = url
                                val foundRurl = routeParams.entries.find {
                                    it.key == "rurl" || it.value == "showLoginForm"
                                }
                                if (foundRurl == null) {
                                    route = RouteTypeEnum.CART_WEB_VIEW.value
                                } else {
                                    val convertedUrl = routeParams["rurl"].toString()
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
                                routeParams["uri"] = url
                            }
                        }
                    }
                    else -> {
                        // 先確認 routeType 是官方內定的
                        route = routeType
                        val params = buildRouteParams(routeType, url, routeParams, isClubSignedIn)
                        routeParams = params.toMutableMap()
                        // buildRouteParams may override the route through a "route" entry, which
                        // is removed so it is not passed on as a parameter.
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
                // Computed last so the header type uses the final route, including any override
                // from buildRouteParams.
                routeParams["header_type"] = settings.getWebViewHeaderType(route, url)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being logged and
            // swallowed by the generic handler below.
            throw e
        } catch (e: Exception) {
            // Any other failure is only logged, and the route and params set so far are still
            // returned, so a partly built result can come back.
            AppLogger.error(logTag, throwable = e)
        }

        // route can be a string from buildRouteParams that matches no enum entry, in which case
        // pathMap is null.
        val pathMap = RouteTypeEnum.entries.firstOrNull { it.value == route }
        return RouteInfoVo(route, routeParams, pathMap)
    }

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

        // Null when no restricted data was fetched; an unknown type also yields null.
        return null
    }

}
