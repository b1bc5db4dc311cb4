/*
 * Collects SST analytics events and sends them through an ApiClient, either at once or queued as
 * SstLogVo items in a bounded channel. Page views start in sendPageView: InitialsManager maps a
 * navigation route and its Bundle arguments to a page type, id and name, and the tracking object
 * is then flattened through JSON into a string map and queued. Typed events enter through
 * enqueuePageEvent, and processEvent stamps one such item with ids, time, session and user before
 * sending it. Each send path calls resolveSessionId, which keeps the session id, last user id and
 * last-active time in default SharedPreferences, so appContext must be assigned before any of
 * these calls. The FilterPage helpers return fixed strings that callers use as event names and
 * page types.
 */
package tw.com.quavazo.app24h.service.event

import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import app.shipping.SstEventDetailVo
import app.shipping.SstEventPlacementVo
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.logMapEvent
import tw.com.quavazo.app24h.navigation.CategoryRoute
import tw.com.quavazo.app24h.navigation.CouponCenterRoute
import tw.com.quavazo.app24h.navigation.CouponHistoryRoute
import tw.com.quavazo.app24h.navigation.CustomerDestination.INSTANCE as CustomerDestination
import tw.com.quavazo.app24h.navigation.CustomerOrderDestination.INSTANCE as CustomerOrderDestination
import tw.com.quavazo.app24h.navigation.CustomerRefundOrderDestination.INSTANCE as CustomerRefundOrderDestination
import tw.com.quavazo.app24h.navigation.HomeDest.INSTANCE as HomeDest
import tw.com.quavazo.app24h.navigation.MyCouponDest.INSTANCE as MyCouponDest
import tw.com.quavazo.app24h.navigation.OrderDetailRoute
import tw.com.quavazo.app24h.navigation.ProductReviewRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.navigation.RegionDestination.INSTANCE as RegionDestination
import tw.com.quavazo.app24h.navigation.SearchResultDestination.INSTANCE as SearchResultDestination
import tw.com.quavazo.app24h.navigation.SpecialSaleDestination.INSTANCE as SpecialSaleDestination
import tw.com.quavazo.app24h.navigation.VideoCollectionDest.INSTANCE as VideoCollectionDest
import tw.com.quavazo.app24h.navigation.VideoDetailDest.INSTANCE as VideoDetailDest
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.RoadSignFinder
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.util.ReflectiveJsonSerializer
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.CommonClient.EventType
import tw.com.quavazo.shared24h.client.DetailFetcher
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.util.RouteConfig
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Single shared instance, so the channel, the flag and the clients below are shared by every
 * caller in the process.
 */
internal object SstEventTracker : JsonBundleConverter() {

    /**
     * Read by every method that opens default SharedPreferences. If it is unassigned, the access
     * throws inside the surrounding try blocks: resolveSessionId then yields null, and the send
     * paths go on with an empty session id.
     */
    lateinit var appContext: Context
    /**
     * Because of the SupervisorJob, a failing child coroutine does not cancel the scope or its
     * other children.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The one client that actually sends events. The three below are used only by InitialsManager
     * to look up page names.
     */
    val commonClient = ApiClient()
    val storeClient = RegionDataLoader()
    val listClient = DetailFetcher()
    val productClient = ProductRepository()
    /**
     * Used only to test whether a six-character region id is a member id.
     */
    val idValidator = RouteConfig
    /**
     * With DROP_OLDEST the buffer never rejects an item for being full: once 256 items are
     * waiting, the oldest is discarded to admit the new one.
     */
    val eventChannel = Channel<SstLogVo>(capacity = 256, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * The initialized property returns this same AtomicBoolean, so both names read and set one
     * flag.
     */
    val started = AtomicBoolean(false)
    /** Set once by the first App24hApplication.onCreate that starts the queue drain. */
    val initialized: AtomicBoolean get() = started

    /**
     * Returns without sending when the item has no v2params. Otherwise it fills the typed params
     * in place with page, event, session, device and user fields, converts them to a map and sends
     * it.
     */
    suspend fun processEvent(item: SstLogVo) {
        val params = item.v2params ?: return
        val pageId = item.pageId
        val pageType = item.pageType
        val eventName = item.eventName

        try {
            // Resolving the session may itself send a sessionStart event first. A null result
            // becomes an empty session id rather than stopping the send.
            val sessionId = resolveSessionId() ?: ""
            try {
                // The last-active time is written after the session is resolved. resolveSessionId
                // must compare against the previous event's time; writing first would make every
                // session look fresh.
                val prefs = PreferenceManager.getDefaultSharedPreferences(appContext)
                prefs.edit {
                    putLong("sstLastActiveTime", System.currentTimeMillis())
                }
            } catch (e: Exception) {
                e.stackTraceToString()
            }

            params.pageId = pageId
            params.pageType = pageType
            // Each call draws a fresh UUID, so sending the same params object twice yields two
            // distinct event ids.
            params.eventId = UUID.randomUUID().toString()
            params.eventName = eventName
            params.timestamp = System.currentTimeMillis()
            params.sessionId = sessionId
            params.deviceId = AppScreen.sessionTag
            params.userId = LoginManager.getUserInfo().xid
            params.deviceCategory = "app.android"
            params.userAgent = AppScreen.userAgent

            val requestMap = params.toMap()
            commonClient.sendEvent(EventType.SST, eventName, requestMap)
            // The local map log runs only for logged-in members, while the remote send happens for
            // everyone.
            if (AppState.isMemberLoggedIn()) {
                logMapEvent(requestMap, "sst", eventName)
            }
        } catch (e: Exception) {
            e.stackTraceToString()
        }
    }

    /**
     * A blank or null sessionId makes this resolve one. resolveSessionId passes its new id here
     * for sessionStart, so that call does not recurse back into resolution.
     */
    suspend fun sendSstEvent(eventName: String, params: Map<String, Any?>? = null, sessionId: String? = null) {
        try {
            val session = if (sessionId.isNullOrBlank()) (resolveSessionId() ?: "") else sessionId
            val base = buildEventParams(session, eventName)
            val merged = if (params.isNullOrEmpty()) {
                base
            } else {
                // String values are kept as they are, so "abc" goes out without JSON quotes. Every
                // other value, null included, is turned into text by ReflectiveJsonSerializer.
                val extraParams = params.mapValues { (_, value) ->
                    value as? String ?: ReflectiveJsonSerializer.encodeToJson(value)
                }
                // The right-hand map wins on key clashes, so a caller-supplied "eventName" or
                // "sessionId" replaces the built value.
                base + extraParams
            }

            try {
                val prefs = PreferenceManager.getDefaultSharedPreferences(appContext)
                prefs.edit {
                    putLong("sstLastActiveTime", System.currentTimeMillis())
                }
            } catch (e: Exception) {
                e.stackTraceToString()
            }

            // Unlike processEvent, this path sends immediately and does not pass through the
            // channel.
            commonClient.sendEvent(EventType.SST, eventName, merged)
            if (AppState.isMemberLoggedIn()) {
                logMapEvent(merged, "sst", eventName)
            }
        } catch (e: Exception) {
            e.stackTraceToString()
        }
    }

    /**
     * When v2params is given, that same object is modified: pageType, pageId, pageName and
     * possibly gclid are overwritten on the caller's instance.
     */
    suspend fun sendPageView(route: String, args: Bundle?, v2params: SSTEventTrackingVo?) {
        try {
            val vo = v2params ?: SSTEventTrackingVo()
            // May suspend on network fetches for names. A fetch that throws outside
            // InitialsManager's own try ends here in the outer catch, and no page view is queued.
            val pageInfo = InitialsManager(route, args)

            if (pageInfo != null) {
                vo.pageType = pageInfo.pageType
                vo.pageId = pageInfo.pageId
                vo.pageName = pageInfo.pageName
            }

            // The gclid is attached only to the home page view, and only when a non-blank value is
            // stored.
            if (pageInfo?.pageType == "home") {
                val gclid = SessionPrefsManager.getGclId(appContext)
                if (gclid.isNotBlank()) {
                    vo.gclid = gclid
                }
            }

            // Routes that yield no PageInfo keep whatever pageType the caller's object had. If
            // that is blank, nothing is queued.
            if (vo.pageType.isNotBlank()) {
                // 先序列化成 JSON，再轉為字串 Map 送出
                val json = Json.encodeToString(SSTEventTrackingVo.serializer(), vo)
                // Every encoded field must decode as a string for this map. Any decoding failure
                // is caught below and the page view is dropped.
                val paramsMap = Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), json)
                // Page views travel through enqueueEvent, so the map rides in the item's v1params
                // field, not v2params.
                enqueueEvent("pageView", paramsMap)
            }
        } catch (e: Exception) {
            e.stackTraceToString()
        }
    }

    /**
     * trySend never suspends. With DROP_OLDEST it succeeds unless the channel has been closed.
     */
    fun enqueueEvent(
        eventName: String,
        v2params: Map<String, Any?>? = null
    ) {
        val result = eventChannel.trySend(
            SstLogVo(
                eventName = eventName,
                v1params = v2params
            )
        )
        if (result.isClosed) return
    }

    /**
     * Page id and type travel beside the typed params, and processEvent copies them onto those
     * params before sending.
     */
    fun enqueuePageEvent(
        pageId: String,
        pageType: String,
        eventName: String,
        params: EventTracking
    ) {
        val result = eventChannel.trySend(
            SstLogVo(
                pageId = pageId,
                pageType = pageType,
                eventName = eventName,
                v2params = params
            )
        )
        if (result.isClosed) return
    }

    /**
     * 新 SST：Typed model 事件入佇列
     */
    @JvmName("enqueueTypedEvent")
    internal fun enqueueTypedEvent(
        pageType: String,
        eventName: String,
        v2params: EventTracking
    ) {
        // Always queues with an empty pageId. The JvmName fixes the method name that Java callers
        // see.
        enqueuePageEvent(
            pageId = "",
            pageType = pageType,
            eventName = eventName,
            params = v2params
        )
    }

    /**
     * 將 UTM 參數 Map 轉為 SSTEventTrackingVo，Map 為空時回傳 null。
     */
    fun buildTrackingVo(params: Map<String, Any?>): SSTEventTrackingVo? {
        // Keys that are absent give null fields. For example, {"utm_source": "fb"} yields
        // utmSource "fb" with every other field null, while an empty map returns null instead of
        // an empty object.
        if (params.isEmpty()) return null
        return SSTEventTrackingVo(
            utmSource = params["utm_source"]?.toString(),
            utmMedium = params["utm_medium"]?.toString(),
            utmCampaign = params["utm_campaign"]?.toString(),
            utmTerm = params["utm_term"]?.toString(),
            utmContent = params["utm_content"]?.toString(),
            gclid = params["gclid"]?.toString(),
            gbraid = params["gbraid"]?.toString(),
            wbraid = params["wbraid"]?.toString(),
            banner = params["banner"]?.toString(),
            fbclid = params["fbclid"]?.toString(),
            sitesBanner = params["sitesBanner"]?.toString(),
            sessionId = if (params["sstsid"] != null) params["sstsid"].toString() else null
        )
    }

    /** 取得篩選事件名稱與對應的 pageType */
    fun getFilterEventNames(filterPage: FilterPage): Pair<String, String> {
        // Both whens have no else, so FilterPage has exactly these nine values. STORE_PICK gets an
        // empty click event name but page type "store", and BESTSELLERS shares "store-app-filter"
        // with STORE while its page type is "region".
        val filterClickEventName = when (filterPage) {
            FilterPage.SEARCH_RESULT -> "search-app-filter"
            FilterPage.REGISTER_ACTIVITY -> "order-event-app-filter"
            FilterPage.PROMOTION -> "discount-app-filter"
            FilterPage.COUPON_SEARCH_RESULT -> "coupon-product-list-app-filter"
            FilterPage.LIST -> "store-list-app-filter"
            FilterPage.STORE, FilterPage.BESTSELLERS -> "store-app-filter"
            FilterPage.CATEGORY -> "category-app-filter"
            FilterPage.STORE_PICK -> ""
        }
        val pageType = when (filterPage) {
            FilterPage.SEARCH_RESULT -> "search"
            FilterPage.REGISTER_ACTIVITY -> "order_event"
            FilterPage.PROMOTION -> "promotion"
            FilterPage.COUPON_SEARCH_RESULT -> "shopping_marketing"
            FilterPage.LIST -> "list"
            FilterPage.STORE, FilterPage.STORE_PICK -> "store"
            FilterPage.BESTSELLERS -> "region"
            FilterPage.CATEGORY -> "category"
        }
        // For example, BESTSELLERS returns ("store-app-filter", "region").
        return Pair(filterClickEventName, pageType)
    }

    /**
     * The else branch covers exactly BESTSELLERS and STORE_PICK, which get an empty name.
     */
    fun getAdvancedFilterEventName(filterPage: FilterPage): String {
        return when (filterPage) {
            FilterPage.SEARCH_RESULT -> "search-app-advanced-filter"
            FilterPage.REGISTER_ACTIVITY -> "order-event-app-advanced-filter"
            FilterPage.PROMOTION -> "discount-app-advanced-filter"
            FilterPage.COUPON_SEARCH_RESULT -> "coupon-product-list-app-advanced-filter"
            FilterPage.LIST -> "store-list-app-advanced-filter"
            FilterPage.STORE -> "store-app-advanced-filter"
            FilterPage.CATEGORY -> "category-app-advanced-filter"
            else -> ""
        }
    }

    /**
     * Lists all nine values with no else, so adding a FilterPage value stops compilation here
     * until a name is given.
     */
    fun getViewModeEventName(filterPage: FilterPage): String {
        return when (filterPage) {
            FilterPage.SEARCH_RESULT -> "search-app-view_mode"
            FilterPage.REGISTER_ACTIVITY -> "order-event-app-view_mode"
            FilterPage.PROMOTION -> "discount-app-view_mode"
            FilterPage.COUPON_SEARCH_RESULT -> "coupon-product-list-app-view_mode"
            FilterPage.LIST -> "store-list-app-view_mode"
            FilterPage.STORE -> "store-app-view_mode"
            FilterPage.BESTSELLERS -> "top30-app-view_mode"
            FilterPage.CATEGORY -> "category-app-view_mode"
            FilterPage.STORE_PICK -> "store-pick-app-view_mode"
        }
    }

    /**
     * As with the advanced filter, BESTSELLERS and STORE_PICK fall to else and get an empty name.
     */
    fun getSortFilterEventName(filterPage: FilterPage): String {
        return when (filterPage) {
            FilterPage.SEARCH_RESULT -> "search-app-sort-filter"
            FilterPage.REGISTER_ACTIVITY -> "order-event-app-sort-filter"
            FilterPage.PROMOTION -> "discount-app-sort-filter"
            FilterPage.COUPON_SEARCH_RESULT -> "coupon-product-list-app-sort-filter"
            FilterPage.LIST -> "store-list-app-sort-filter"
            FilterPage.STORE -> "store-app-sort-filter"
            FilterPage.CATEGORY -> "category-app-sort-filter"
            else -> ""
        }
    }

    /** 依事件名稱組出 SST 事件的頁面資訊 */
    suspend fun buildEventDetail(eventName: String): SstEventDetailVo {
        // Resolving here can start a new session and send sessionStart before the detail is
        // returned.
        val sessionId = resolveSessionId()
        return when (eventName) {
            "top30-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "region"
            )
            "store-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "store"
            )
            "search-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "search"
            )
            "order-event-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "order_event"
            )
            "store-list-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "list"
            )
            "region-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "region"
            )
            "home-app-ranking" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "bestsellers"
            )
            "discount-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "promotion"
            )
            "member-wishlist-bought-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "ecvip",
                "member-wishlist-bought", "追蹤商品清單 - 買過商品"
            )
            "member-wishlist-browse-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "ecvip",
                "member-wishlist-browse", "追蹤商品清單 - 瀏覽記錄"
            )
            "store-pick-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "store"
            )
            "category-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "category"
            )
            "store-new-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "store_new"
            )
            "coupon-product-list-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "shopping_marketing"
            )
            "member-wishlist-trace-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "ecvip",
                "member-wishlist-track", "追蹤商品清單 - 追蹤商品"
            )
            "prod-app-bottom-bar" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "prod"
            )
            "store-coupon-app-product-list" -> SstEventDetailVo(
                sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(eventName), "store_coupon"
            )
            else -> SstEventDetailVo(sessionId ?: "", AppScreen.sessionTag, SstEventPlacementVo(""))
        }
    }

    /**
     * Reuses the stored session id while it is non-blank, the last event is within 30 minutes and
     * the user has not switched. Otherwise it stores a fresh UUID, resets the last-active time and
     * sends sessionStart. On any exception it returns null.
     */
    suspend fun resolveSessionId(): String? {
        return try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(appContext)
            val incomingSessionId: String? = null
            val currentUid = LoginManager.getUserInfo().xid ?: ""
            val cachedSessionId = prefs.getString("sstSessionId", "")

            if (incomingSessionId != null && incomingSessionId.isNotBlank() && incomingSessionId != cachedSessionId) {
                prefs.edit {
                    putString("sstSessionId", incomingSessionId)
                }
                return incomingSessionId
            }

            // Stored user id from the previous resolution, compared against the current one below.
            val lastUid = prefs.getString("sstLastUserId", "")

            // 距上次超過 30 分鐘無有效事件 → 視為新 session
            val lastActiveTime = prefs.getLong("sstLastActiveTime", 0L)
            val now = System.currentTimeMillis()
            val sessionTimeout = 30 * 60 * 1000L  // 30 minutes
            // A stored time of 0 means nothing was recorded yet, which counts as valid. For
            // example, last active at 10:00 and now 10:31 gives 31 minutes, more than 30, so a new
            // session starts.
            val isValidPeriod = !(lastActiveTime > 0 && (now - lastActiveTime) > sessionTimeout)

            // userChanged：同一 sessionId 不同 xid → 視為新 session
            // userId 從登入前變登入後（lastUid 為空 → currentUid 有值）不算換人，沿用同一 sessionId
            val userChanged = currentUid.isNotBlank() && lastUid?.isBlank() != true && currentUid != lastUid
            val hasSession = !cachedSessionId.isNullOrBlank() && isValidPeriod && !userChanged

            // Written after userChanged is computed, because that check needs the previous value.
            // A blank current id never overwrites the stored one.
            if (currentUid.isNotBlank() && currentUid != lastUid) {
                prefs.edit {
                    putString("sstLastUserId", currentUid)
                }
            }

            if (hasSession) {
                // LoginManager receives the id on reuse as well as on creation, so it always holds
                // the current session id.
                LoginManager.setSessionId(cachedSessionId)
                return cachedSessionId
            }

            // Resetting the time first means the sessionStart event sent below is judged within
            // the new session.
            prefs.edit {
                putLong("sstLastActiveTime", System.currentTimeMillis())
            }

            val newSessionId = UUID.randomUUID().toString()
            LoginManager.setSessionId(newSessionId)
            prefs.edit {
                putString("sstSessionId", newSessionId)
            }

            // Passing the new id keeps sendSstEvent from resolving again. That call also refreshes
            // the last-active time.
            sendSstEvent("sessionStart", null, newSessionId)
            newSessionId
        } catch (e: Exception) {
            e.stackTraceToString()
            null
        }
    }

    /**
     * All values are strings, and the timestamp is epoch milliseconds as text. Callers may add or
     * override keys afterwards.
     */
    suspend fun buildEventParams(sessionId: String, eventName: String): HashMap<String, String?> {
        val map = HashMap<String, String?>().apply {
            put("eventName", eventName)
            put("eventId", UUID.randomUUID().toString())
            put("timestamp", System.currentTimeMillis().toString())
            put("deviceId", AppScreen.sessionTag)
            put("deviceCategory", "app.android")
            put("userAgent", AppScreen.userAgent)
            put("sessionId", sessionId)
        }

        val uid = LoginManager.getUserInfo().xid
        // Guests have no "userId" key at all, not an empty one.
        if (!uid.isNullOrBlank()) {
            map.put("userId", uid)
        }

        return map
    }

    /** 判斷 route 對應的 pageType、pageId 與 pageName */
    suspend fun InitialsManager(
        route: String,
        args: Bundle?
    ): PageInfo? {
        return when {
            route == HomeDest.route -> {
                // The "h24/" prefix is removed before comparing. "h24/Featured" becomes a home
                // page, any other value becomes a sign page with that id, and a missing argument
                // gives a sign page with an empty id.
                var roadSignId = args?.getString("roadSignId") ?: ""
                roadSignId = roadSignId.removePrefix("h24/")
                if (roadSignId == "Featured") PageInfo(pageType = "home") else PageInfo(pageType = "sign", pageId = roadSignId)
            }
            route == CategoryRoute.categoryRoute.route -> {
                var roadSignId = args?.getString("roadSignId") ?: ""
                roadSignId = roadSignId.removePrefix("h24/")
                // A road sign id marks a category reached from a sign; otherwise the page is the
                // plain category page.
                val pageType = if (roadSignId.isNotBlank()) "cate_sign" else "cate"
                PageInfo(pageType = pageType, pageId = roadSignId, pageName = args?.getString("roadSignName") ?: "")
            }
            route == CustomerDestination.route -> PageInfo(pageType = "ecvip")
            route == ProductRoute.productRoute.route -> {
                val productId = args?.getString("productId") ?: ""
                var pageName = ""
                // Fetches only for a non-blank id. A failed or empty lookup leaves the name empty
                // but still returns the product page.
                if (productId.isNotBlank()) {
                    try {
                        val products = productClient.fetchProducts(listOf(productId))
                        pageName = products?.get(productId)?.name ?: ""
                    } catch (e: Exception) {
                        e.stackTraceToString()
                    }
                }
                PageInfo(pageType = "prod", pageId = productId, pageName = pageName)
            }
            route == RegionDestination.route -> {
                val id = args?.getString("Id") ?: ""
                val type = args?.getString("type") ?: ""
                val isTop30 = args?.getBoolean("isTop30") ?: false
                when {
                    // The id's length picks the kind of page, and the checks run in this order.
                    // For example, "1234" with type "NEW" becomes store_new with id "1234/new",
                    // and with isTop30 and no type it becomes region "1234/bestsellers".
                    id.length == 4 -> {
                        val roadSign = RoadSignFinder.findRoadSignByKey(id)
                        val regionName = roadSign?.regionName ?: ""
                        when (type) {
                            "COUPON" -> PageInfo(
                                pageType = "store_coupon",
                                pageId = "$id/coupon",
                                pageName = "${regionName}折價券商品"
                            )
                            "NEW" -> PageInfo(
                                pageType = "store_new",
                                pageId = "$id/new",
                                pageName = "${regionName}新上架商品"
                            )
                            else -> PageInfo(
                                pageType = "region",
                                pageId = "$id${if (isTop30) "/bestsellers" else ""}",
                                pageName = "$regionName${if (isTop30) " | Top30 推薦" else ""}"
                            )
                        }
                    }
                    // The member-id test comes first, then the list pattern. For a six-character
                    // id the pattern amounts to "L" plus five uppercase letters or digits, for
                    // example "LAB123". Anything else is treated as a store. These fetches are not
                    // wrapped in a try, so a thrown error reaches sendPageView's catch.
                    id.length == 6 -> {
                        when {
                            idValidator.isMemberIdValid(id) -> {
                                val recommend = storeClient.fetchRegionRecommend(id)
                                PageInfo(pageType = "store_activity", pageId = id, pageName = recommend?.name ?: "")
                            }
                            Regex("L[A-Z0-9]{5}").containsMatchIn(id) -> {
                                val detail = listClient.fetchDetails(id, "")
                                PageInfo(pageType = "list", pageId = id, pageName = detail?.categoryPath?.firstOrNull { it.type == "list" }?.name ?: "")
                            }
                            else -> {
                                val products = storeClient.fetchProductCards(listOf(id))
                                PageInfo(pageType = "store", pageId = id, pageName = products?.firstOrNull()?.name ?: "")
                            }
                        }
                    }
                    // Seven-character ids are categories. The name is the first "category" entry
                    // in the fetched path.
                    id.length == 7 -> {
                        val store = storeClient.fetchStoreDate(id)
                        PageInfo(pageType = "category", pageId = id, pageName = store?.categoryPath?.firstOrNull { it.type == "category" }?.name ?: "")
                    }
                    // Reached only by numeric ids whose length is not 4, 6 or 7, since those are
                    // taken above. The region's road sign id comes from the recommend lookup, and
                    // it is empty if the lookup returns null.
                    id.toIntOrNull() != null -> {
                        val recommend = storeClient.fetchRegionRecommend(id)
                        val regionId = recommend?.roadSignId ?: ""
                        val roadSign = RoadSignFinder.findRoadSignByKey(regionId)
                        PageInfo(pageType = "region", pageId = regionId, pageName = roadSign?.regionName ?: "")
                    }
                    else -> null
                }
            }
            // The remaining routes map to fixed page fields with no lookups.
            route == SpecialSaleDestination.route -> PageInfo(pageType = "onsale", pageId = "onsale")
            route == VideoCollectionDest.route -> PageInfo(pageType = "VIDEO")
            route == VideoDetailDest.route -> PageInfo(pageType = "VIDEO_PAGE")
            route == CustomerOrderDestination.route -> PageInfo(pageType = "ORDER")
            route == OrderDetailRoute.orderDetailRoute.route -> PageInfo(pageType = "ORDER_DETAIL")
            route == CustomerRefundOrderDestination.route -> PageInfo(pageType = "REFUND")
            route == CouponCenterRoute.couponCenterRoute.route -> PageInfo(
                pageType = "member_coupon",
                pageId = "take",
                pageName = "顧客中心 - 領券中心"
            )
            route == MyCouponDest.route -> PageInfo(
                pageType = "member_coupon",
                pageId = "list",
                pageName = "顧客中心 - 我的折價券"
            )
            route == CouponHistoryRoute.couponHistoryRoute.route -> PageInfo(
                pageType = "member_coupon",
                pageId = "history",
                pageName = "顧客中心 - 折價券歷史紀錄頁"
            )
            route == SearchResultDestination.route -> {
                val isCouponSearch = !args?.getString("couponActId").isNullOrBlank()
                if (!isCouponSearch) {
                    // The search keyword serves as the page id, and the page name is left empty.
                    PageInfo(pageType = "search", pageId = args?.getString("keyword") ?: "", pageName = "")
                } else {
                    // 折價券搜尋頁不送 SST search 事件
                    null
                }
            }
            route == ProductReviewRoute.productReviewRoute.route -> {
                // The review tab comes from the "pageType" argument. Both known tabs share one
                // display name and differ only in page id.
                val pageType = args?.getString("pageType") ?: ""
                when (pageType) {
                    "waiting_reviewed" -> PageInfo(pageType = "ecvip", pageId = "waiting_reviewed", pageName = "顧客中心 - 我的評價")
                    "complete_reviewed" -> PageInfo(pageType = "ecvip", pageId = "complete_reviewed", pageName = "顧客中心 - 我的評價")
                    else -> null
                }
            }
            else -> null
        }
    }
}
