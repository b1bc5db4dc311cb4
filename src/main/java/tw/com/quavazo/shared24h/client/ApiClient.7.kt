package tw.com.quavazo.shared24h.client

import io.ktor.http.Url
import io.ktor.http.decodeURLPart
import tw.com.quavazo.shared24h.network.api.PageApi
import tw.com.quavazo.shared24h.util.RouteConfig
import tw.com.quavazo.shared24h.util.RouteUtil

class ApiClient(
    val settings: RouteConfig,
    pageApiProvider: Lazy<PageApi>
) : BaseClient() {

    /**
     * PageApi is created on first access, so routes that never fetch don't build it.
     */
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
        val url = Url(uri)
        val urlArray = url.pathSegments

        when (routeType) {
            RouteUtil.RouteTypeEnum.PRODUCT.value -> {
                findFirstMatching(Regex(RouteConfig.productIdPattern), urlArray).takeIf { it.isNotEmpty() }?.also { str ->
                    routeMap["id"] = str.substring(0..15)
                    pageApi.fetchProduct(str.substring(0..15))?.let { productVo ->
                        if (!productVo.targetId.isNullOrBlank()) {
                            // A non-blank target id from the product lookup replaces the id taken
                            // from the path.
                            routeMap["id"] = productVo.targetId!!
                        }
                    }
                }
            }

            RouteUtil.RouteTypeEnum.STORE.value -> {
                val storeId: String = findFirstMatching(Regex(RouteConfig.storeIdPattern), urlArray)
                if (storeId.isNotEmpty()) {
                    routeMap["id"] = storeId

                    // A six-character id matching the L-code pattern is treated as a store list;
                    // other six- or eight-character ids fall through to the store lookup.
                    if (storeId.length == 6 && Regex(RouteConfig.lCodePattern).find(storeId) != null) {
                        routeMap["route"] = RouteUtil.RouteTypeEnum.STORE_LIST.value
                        routeMap["type"] = RegionClient.RegionDataType.LIST.type
                        val listVo = pageApi.fetchList(storeId, null)
                        if (listVo != null) {
                            val realAppContent = listVo.appRoute
                            val cpAppUrl = listVo.linkUrl
                            // Redirects only when the list's app route points somewhere other than
                            // a store list and a link exists; ignoreType keeps the list route.
                            if (
                                realAppContent != null &&
                                !realAppContent.contains(RouteUtil.RouteTypeEnum.STORE_LIST.value) &&
                                cpAppUrl != null &&
                                !ignoreType
                            ) {
                                resolveRoute(cpAppUrl, true).also {
                                    routeMap["route"] = it.route
                                    routeMap.putAll(it.params)
                                    // The sub-route's own type is dropped, so only a promotion or
                                    // list route puts a type back.
                                    routeMap.remove("type")
                                    when (it.route) {
                                        RouteUtil.RouteTypeEnum.STORE_PROMOTION.value -> routeMap["type"] = RegionClient.RegionDataType.PROMOTION.type
                                        RouteUtil.RouteTypeEnum.STORE_LIST.value -> routeMap["type"] = RegionClient.RegionDataType.LIST.type
                                    }
                                }
                            }
                        }
                    }
                    else if (storeId.length == 6 || storeId.length == 8) {
                        routeMap.remove("type")
                        val storeVo = pageApi.fetchStore(storeId)
                        if (storeVo != null) {
                            val newStoreId = storeVo.storeId ?: ""
                            storeVo.storeId?.also { routeMap["id"] = it }
                            val realAppContent = storeVo.appRoute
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
                                    routeMap["route"] = routeInfoVo?.route.toString()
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
                    if (regionId.length == 4) {
                        routeMap["id"] = regionId
                        val regionVo = pageApi.fetchRegion(regionId, null)
                        if (regionVo != null) {
                            val title = regionVo.appRoute
                            // A non-blank target id replaces the four-character region id from the
                            // path.
                            regionVo.targetId?.also { if (it.isNotBlank()) routeMap["id"] = it }
                            // A region whose app route is not a region page is redirected to the
                            // route parsed from its link, unless ignoreType is set.
                            if (title != null && title.isNotBlank() && !title.contains(RouteUtil.RouteTypeEnum.REGION.value) && !ignoreType) {
                                try {
                                    val cpAppUrl = regionVo.linkUrl
                                    val routeInfoVo = cpAppUrl?.let {
                                        resolveRoute(it, false)
                                    }
                                    routeMap["route"] = routeInfoVo?.route.toString()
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
                // The last segment minus ".htm" is the slug, e.g. "books.htm" gives "books"; an
                // empty path throws.
                var routeValue = urlArray.last().replace(".htm", "")
                val categoryAliasMap: MutableMap<String, String> = mutableMapOf("books" to "book")
                if (Regex(RouteConfig.categorySlugPattern).matches(routeValue)) {
                    if (settings.slugAliasMap.containsKey(routeValue)) {
                        // Only slugs listed in the settings alias map are renamed, and the rename
                        // comes from the local map, so "books" becomes "book".
                        routeValue = categoryAliasMap[routeValue] ?: routeValue
                    }
                    routeMap["id"] = routeValue
                }
                else {
                    // A segment that is not a category slug falls back to the home route.
                    routeMap["route"] = RouteUtil.RouteTypeEnum.HOME.value
                }
            }

            RouteUtil.RouteTypeEnum.APP_ACTION.value -> {
                // Cuts a segment at the first "&" or "?", e.g. "Index?x=1" gives "Index".
                val regexSeparator = Regex("(&|\\?)")
                // Assumes at least three path segments; a shorter action URL throws.
                val actionType = urlArray[2]
                when (actionType) {
                    RouteUtil.AppActionActionType.FUNNOW.value -> {
                        routeMap["route"] = RouteUtil.RouteTypeEnum.FUNNOW.value
                        // Without a fourth segment the page defaults to "Index".
                        routeMap["page"] = if (urlArray.size > 3) regexSeparator.split(urlArray[3]).first() else "Index"
                        routeMap["uri"] = uri
                    }

                    RouteUtil.AppActionActionType.CLOSE_MODAL.value -> {
                        routeMap["route"] = RouteUtil.RouteTypeEnum.CLOSE_MODAL.value
                    }

                    RouteUtil.AppActionActionType.URL.value -> {
                        routeMap["route"] = RouteUtil.RouteTypeEnum.WEB_VIEW.value
                        val rurl = url.parameters["rurl"]
                        if (rurl.isNullOrEmpty()) {
                            routeMap["route"] = RouteUtil.RouteTypeEnum.NOT_FOUND_APP_ACTION_RURL.value
                            routeMap["error_url"] = uri
                        }
                        else {
                            // With ignoreType the route stays WEB_VIEW; the original URL is
                            // recorded either way.
                            if (!ignoreType) {
                                val routeInfoVo = resolveRoute(rurl, false)
                                routeMap["route"] = routeInfoVo.route
                                routeMap.putAll(routeInfoVo.params)
                            }
                            routeMap["originUrl"] = uri
                        }
                    }

                    else -> {
                        val action = regexSeparator.split(urlArray[3]).first()
                        // The action is matched to a React Native type by enum name, then to a
                        // route type by value.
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
                // Assumes at least four path segments.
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
                if (isRegexMatch("[Rr]efund", routeValue)) {
                    routeMap["route"] = RouteUtil.RouteTypeEnum.MEMBER_REFUND_ORDER_LIST.value
                }
                else if (isRegexMatch("(.*)&q=(.*)", routeValue)) {
                    // Keeps the text after the first "&q=", e.g. "list&q=abc" gives "abc".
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
                // Splits the still-encoded path, so an encoded slash stays inside the keyword,
                // e.g. "/search/a%2Fb" gives q = "a/b" only after decoding.
                val parts = url.encodedPath.trimStart('/').split("/")
                val searchIndex = parts.indexOf("search")
                if (searchIndex != -1 && searchIndex + 1 < parts.size) {
                    routeMap["q"] = parts[searchIndex + 1].decodeURLPart()
                }
            }

            RouteUtil.RouteTypeEnum.MEMBER_ORDER_DETAIL.value -> {
                val orderId: String = findFirstMatching(Regex("^[0-9]{14}$"), urlArray)
                if (orderId.isNotEmpty()) {
                    routeMap["id"] = orderId
                }
            }
        }

        val routeKey: String = routeType
        // The q/fq pass runs after the route-specific branch above, so its id and type overwrite
        // whatever that branch stored.
        url.parameters.names().forEach { key ->
            if (key == "q" || key == "fq") {
                val value: String? = url.parameters[key]
                when (routeKey) {
                    RouteUtil.RouteTypeEnum.STORE.value -> {
                        value?.also { targetString ->
                            val cleanValue = Regex("\\/[A|R]\\/([a-zA-Z]{4})?(\\/)?").replace(targetString, "")
                            val pathSegments = targetString.split("/")
                            if (settings.isMemberIdValid(cleanValue)) {
                                routeMap["id"] = cleanValue
                                // A six-character member id is an activity; any other valid length
                                // is a promotion.
                                routeMap["type"] = if (cleanValue.length == 6) RegionClient.RegionDataType.ACTIVITY.type else RegionClient.RegionDataType.PROMOTION.type
                            }
                            else {
                                // For "/A/DXAA", split("/") gives ["", "A", "DXAA"], so index 2 is
                                // the code after the letter; fewer than three pieces throws.
                                routeMap["id"] = pathSegments[2]
                                routeMap["type"] = cleanValue
                                if (pathSegments[2].length == 6 || pathSegments[2].length == 8) {
                                    // The fetched store id replaces the path code only when the
                                    // lookup returns one; otherwise the code stays.
                                    routeMap["id"] = pageApi.fetchStore(pathSegments[2])?.storeId ?: routeMap["id"]!!
                                }
                            }
                        }
                    }

                    RouteUtil.RouteTypeEnum.PRODUCT.value -> {
                        value?.also {
                            // The cleaned value's length picks the key: four characters, as in
                            // "/R/ABCD" to "ABCD", go to region_id, anything else to store_id.
                            val cleanValue = Regex("\\/[S|R]\\/").replace(it, "")
                            routeMap[if (cleanValue.length == 4) "region_id" else "store_id"] = cleanValue
                        }
                    }
                }
            }
        }
        // The caller's map is mutated in place and returned.
        return routeMap
    }
}
