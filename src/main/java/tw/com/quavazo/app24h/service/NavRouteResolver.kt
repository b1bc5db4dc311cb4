/*
 * Turns a parsed route (a RouteInfoVo and its params) into a NavigationVo, using one fixed branch
 * chosen by the integer routeType given at construction. The class is a function object, and
 * invoke reads only routeInfoVo and the optional caller map. Most branches either call
 * NavRoute.buildDestination with a NavDest and an argument map, or build a NavigationVo directly
 * from a NavDestEnum and a route string. Several branches cast param values to String or
 * WebViewHeaderType, so they need those keys to be present with those types.
 */
package tw.com.quavazo.app24h.service

import app.shipping.RouteInfoVo
import tw.com.quavazo.app24h.navigation.*
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState
import tw.com.quavazo.shared24h.util.RouteUtil.WebViewHeaderType

/**
 * Resolves a route into a [NavigationVo]; [routeType] selects which route is handled.
 */
class NavRouteResolver(val routeType: Int) : (RouteInfoVo, String, Map<String, Any?>?, Boolean) -> NavigationVo {

    override fun invoke(
        routeInfoVo: RouteInfoVo,
        routeKey: String,
        map: Map<String, Any?>?,
        isCleanBackStack: Boolean
    ): NavigationVo {
        // The result depends only on routeType and the inputs. Any value outside 0 to 28,
        // including negatives, falls to the else branch.
        when (routeType) {
            0 -> {

                val initData = HashMap<String, Any?>()
                val params = routeInfoVo.params
                // "id" takes precedence over "actid"
                val couponActId = params["id"] ?: params["actid"]
                // This is true only when popup is exactly "instruct". An absent or different value
                // gives false.
                val isShowPopup = params["popup"] == "instruct"
                // The order of puts matters. Raw params go in first, the two derived keys
                // overwrite any params with the same name, and the caller map goes in last, so it
                // can replace even couponActId. For example, params {actid: "A1"} with no "id"
                // gives couponActId "A1", and empty params give "no_coupon_act_id".
                initData.putAll(routeInfoVo.params)
                initData["couponActId"] = couponActId ?: "no_coupon_act_id"
                initData["isShowPopup"] = isShowPopup
                if (map != null) {
                    initData.putAll(map)
                }
                return NavRoute.buildDestination(
                    NavDest.SearchResultDestination,
                    initData
                )
            }

            1 -> {

                val initData = HashMap<String, Any?>()
                // Unlike branch 0, only "id" is consulted. There is no fallback key.
                val registerActId = routeInfoVo.params["id"]
                initData.putAll(routeInfoVo.params)
                // The fallback string is set before the caller map is applied, so a map entry
                // named registerActId still wins.
                initData["registerActId"] = registerActId ?: "no_register_act_id"
                if (map != null) {
                    initData.putAll(map)
                }
                return NavRoute.buildDestination(
                    NavDest.SearchResultDestination,
                    initData
                )
            }

            2 -> {
                return NavRoute.buildDestination(NavDest.SearchDest)
            }

            // Branches 3, 14 and 25 share HistoryDestination and differ only in defaultTabIndex:
            // 0, 1 and 2.
            3 -> {
                return NavRoute.buildDestination(
                    dest = NavDest.HistoryDestination,
                    arguments = mapOf(
                        "defaultTabIndex" to 0
                    )
                )
            }

            4 -> {
                // Branches 4 and 11 build identical NavigationVo values.
                return NavigationVo(
                    navDest = NavDestEnum.APP,
                    route = ""
                )
            }

            5 -> {

                // Both casts need the key to be present with that type. A missing key or a
                // different type throws instead of falling back.
                val urlData = routeInfoVo.params["uri"] as String
                val topBarStyleText =
                    (routeInfoVo.params["header_type"] as WebViewHeaderType).name
                // The header type's enum constant name is what gets matched against
                // TopBarStyleEnum.
                val topBarStyle = TopBarStyleEnum.findByValue(topBarStyleText)
                return NavRoute.buildDestination(
                    dest = NavDest.WebViewDest,
                    arguments = mapOf("url" to urlData)
                ).apply { this.topBarStyle = topBarStyle }
            }

            6 -> {

                val url = routeInfoVo.params["uri"] as String
                val topBarStyleText =
                    (routeInfoVo.params["header_type"] as WebViewHeaderType).name
                val topBarStyle = TopBarStyleEnum.findByValue(topBarStyleText)
                // Unlike branch 5, the URL becomes the route string itself rather than a "url"
                // argument.
                return NavigationVo(
                    navDest = NavDestEnum.POPUP_WEB_VIEW,
                    route = url
                ).apply { this.topBarStyle = topBarStyle }
            }

            7 -> {
                // An absent rurl becomes an empty string. A present non-String value would fail
                // the cast.
                val data = if (routeInfoVo.params["rurl"] != null) {
                    routeInfoVo.params["rurl"] as String
                } else {
                    ""
                }
                return NavigationVo(
                    navDest = NavDestEnum.LOGIN,
                    route = "",
                    valueMap = mapOf("rurl" to data)
                )
            }

            8 -> {
                var uri = routeInfoVo.params["uri"] as String
                uri = if (uri.contains("package=jp.naver.line.android")) {
                    uri.replace("intent", "line")
                } else if (uri.contains("package=tw.com.quavazo.android.pi")) {
                    uri.replace("intent", "pi")
                } else {
                    uri
                }
                return NavigationVo(navDest = NavDestEnum.BROWSER, route = uri)
            }

            9 -> {

                val id = routeInfoVo.params["id"] as String
                // For example, "123" becomes "h24/123", while "h24/123" is kept as is.
                val roadSignId = if (!id.startsWith("h24/")) "h24/$id" else id
                // The current epoch milliseconds as a string, so resolutions at different times
                // produce different argument maps.
                val ts = System.currentTimeMillis().toString()
                return NavRoute.buildDestination(
                    NavDest.IdeaHouseWindowDestination,
                    mapOf(
                        "roadSignId" to roadSignId,
                        "ts" to ts
                    )
                )
            }

            10 -> {
                return NavigationVo(
                    navDest = NavDestEnum.CART_PAYMENT_RESULT,
                    route = ""
                )
            }

            11 -> {
                return NavigationVo(
                    navDest = NavDestEnum.APP,
                    route = ""
                )
            }

            12 -> {
                return NavigationVo(
                    navDest = NavDestEnum.EXTERNAL_APP,
                    route = ""
                )
            }

            13 -> {
                return NavRoute.buildDestination(NavDest.EmailContactDestination)
            }

            14 -> {
                return NavRoute.buildDestination(
                    dest = NavDest.HistoryDestination,
                    arguments = mapOf(
                        "defaultTabIndex" to 1
                    )
                )
            }

            15 -> {
                return NavRoute.buildDestination(NavDest.MobileLoginDest)
            }

            16 -> {

                // Params are looked up without casts here, and each value is stored with whatever
                // type it already has.
                val orderNo = routeInfoVo.params["id"]
                val rfmId = routeInfoVo.params["rfmId"]
                val initData = HashMap<String, Any?>()

                // Absent values leave the key out rather than storing null.
                orderNo?.let {
                    initData["orderNo"] = it
                }
                rfmId?.let {
                    initData["rfmId"] = it
                }

                return NavRoute.buildDestination(
                    dest = NavDest.CancelRefundDest,
                    arguments = initData as Map<String, Any?>
                )
            }

            17 -> {
                return NavigationVo(
                    navDest = NavDestEnum.SYSTEM_SETTING_NOTIFICATION,
                    route = ""
                )
            }

            18 -> {
                // The built destination keeps everything from MemberDataBindingDest except
                // navDest, which is replaced afterwards.
                return NavRoute.buildDestination(NavDest.MemberDataBindingDest).apply {
                    navDest = NavDestEnum.MEMBER_BRAND_CENTER
                }
            }

            19 -> {
                // This uses the same absent-to-empty-string rule as rurl in branch 7.
                val tel = if (routeInfoVo.params["tel"] != null) {
                    routeInfoVo.params["tel"] as String
                } else {
                    ""
                }
                return NavigationVo(
                    navDest = NavDestEnum.ACTION_DIAL,
                    route = "",
                    valueMap = mapOf("tel" to tel)
                )
            }

            20 -> {
                return NavigationVo(
                    navDest = NavDestEnum.HOME,
                    route = ""
                )
            }

            21 -> {
                val target = routeInfoVo.params["target"]
                // A blank or absent target passes null arguments. For example, " " gives null, and
                // "s1" gives {defaultSlotId: "s1"}.
                return NavRoute.buildDestination(
                    NavDest.SpecialSaleDestination,
                    if (target?.isNotBlank() == true) mapOf("defaultSlotId" to target) else null
                )
            }

            22 -> {

                val initData = HashMap<String, Any?>()

                // Non-numeric text falls back to 0, so "abc" gives 0. Unlike branch 16, both keys
                // are always present in the arguments.
                val tabIndex = routeInfoVo.params["tabIndex"]?.toString()?.toIntOrNull() ?: 0
                val claimId = routeInfoVo.params["claimId"]?.toString() ?: ""

                initData["tabIndex"] = tabIndex
                initData["claimId"] = claimId

                return NavRoute.buildDestination(
                    dest = NavDest.ETicketDestination,
                    arguments = initData as Map<String, Any?>
                )
            }

            23 -> {

                val initData = HashMap<String, Any?>()

                // A non-blank tab is lowercased and matched against each entry's routeTab. If it
                // is blank, absent or unmatched, the numeric tabIndex param is used, and then 0.
                // For example, tab "X" with no match and tabIndex "2" gives 2.
                val tabIndex = routeInfoVo.params["tab"]?.toString()?.takeIf { it.isNotBlank() }
                    ?.let { tab ->
                        ETicketHistorySortState.entries.firstOrNull { it.routeTab == tab.lowercase() }?.tabIndex
                    } ?: routeInfoVo.params["tabIndex"]?.toString()?.toIntOrNull() ?: 0
                // toBoolean is true only for "true" in any letter case. Every other string gives
                // false.
                val refreshOnBack = routeInfoVo.params["refreshOnBack"]?.toString()?.toBoolean() ?: false

                initData["tabIndex"] = tabIndex
                initData["refreshOnBack"] = refreshOnBack

                return NavRoute.buildDestination(
                    dest = NavDest.ETicketHistoryDestination,
                    arguments = initData as Map<String, Any?>
                )
            }

            24 -> {
                return NavRoute.buildDestination(NavDest.VideoCollectionDest)
            }

            25 -> {
                return NavRoute.buildDestination(
                    dest = NavDest.HistoryDestination,
                    arguments = mapOf(
                        "defaultTabIndex" to 2
                    )
                )
            }

            26 -> {

                // This requires an "id" param of type String, with the same cast behaviour as
                // branch 5.
                val vId = routeInfoVo.params["id"] as String

                return NavRoute.buildDestination(
                    dest = NavDest.VideoDetailDest,
                    arguments = mapOf(
                        "videoId" to vId,
                    )
                )
            }

            27 -> {
                return NavRoute.buildDestination(NavDest.SalesRankingDestination)
            }

            28 -> {
                return NavRoute.buildDestination(NavDest.ThemeWindowDest)
            }

            else -> {

                // Insertion-ordered, with roadSignId defaulting to "all". A non-empty map can
                // replace it, and routeInfoVo.params go in last, after the caller's entries.
                val initData = linkedMapOf<String, Any?>()
                initData["roadSignId"] = "all"

                if (!map.isNullOrEmpty()) {
                    initData.putAll(map)
                }
                // For example, a caller map {roadSignId: "x"} with params {roadSignId: "y"} ends
                // with "y".
                initData.putAll(routeInfoVo.params)
                return NavRoute.buildDestination(
                    NavDest.SearchResultDestination,
                    initData
                )
            }
        }

    }
}
