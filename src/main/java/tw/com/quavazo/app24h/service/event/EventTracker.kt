/*
 * Collects behavior events (page load, cart add, follow, recommendation call) into one shared
 * parameter map and sends them in the background. Each tracking method first calls
 * fillCommonParams, which clears the map and fills the user, session, time-zone and device fields.
 * It then adds fields for its own action and resolves categ_code from the screen source, which may
 * take suspending lookups, before handing the map to sendEvent. sendEvent copies the map, sends
 * the copy on an IO coroutine, and also logs it when a member is logged in.
 */
package tw.com.quavazo.app24h.service.event

import android.content.Context
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.Calendar
import java.util.UUID
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.logMapEvent
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.ImageUtils
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.util.RouteConfig

/**
 * 事件追蹤 — 上報 VenRaaS 行為事件（頁面載入、加入購物車、追蹤、推薦呼叫）。
 */
object EventTracker {
    val sharedClient = ApiClient()
    val categoryRepository = RegionDataLoader()
    val productRepository = ProductRepository()
    /**
     * The SupervisorJob keeps one failed send from cancelling the other sends launched in this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Shared by every tracking method, so each call rebuilds it from scratch through
     * fillCommonParams before sending.
     */
    val params = mutableMapOf<String, String?>()

    suspend fun trackRecCall(context: Context, screenSource: ScreenSource?, rec_path: String, id: String) {
        fillCommonParams(context)
        params["client_utc"] = Instant.now().toEpochMilli().toString()
        params["action"] = "reccall"
        // Set explicitly to null so the key is present in the map rather than absent.
        params["categ_le"] = null
        when (screenSource) {
            is RegionEventTrack -> {
                val gid = screenSource.categoryCode
                if (gid != null) {
                    // A code that RouteConfig does not accept as a member id is sent as-is;
                    // otherwise it is looked up as a store and that store's region is sent, or
                    // nothing if the lookup returns null.
                    if (!RouteConfig.isMemberIdValid(gid)) {
                        params["categ_code"] = gid
                    } else {
                        val item = categoryRepository.fetchStoreInfo(gid)
                        if (item != null) {
                            params["categ_code"] = item.region
                        }
                    }
                }
            }

            is ProductSource -> {
                // Fetches cards for the single id and sends that product's store as the category.
                val ids = listOf(id)
                val priceMap = productRepository.fetchProductCards(ids)
                val price = priceMap?.get(id)
                if (price != null) params["categ_code"] = price.store
            }

            else -> null
        }
        // Without a screen source, no gid, now_rec or page_type is added, so page_type stays null
        // from fillCommonParams.
        if (screenSource != null) {
            params["gid"] = id
            // Serializes to a one-element array; for rec_path "home/top" the value is
            // [{"rec":"home/top"}].
            params["now_rec"] = JsonArray(buildList {
                add(buildJsonObject {
                    put("rec", rec_path)
                })
            }).toString()
            params["page_type"] = screenSource.name
        }
        sendEvent(action = "reccall", params)
    }

    suspend fun trackRecommendCall(context: Context, screenSource: ScreenSource?, rec_path: String) {
        // Passes an empty id, so a ProductSource lookup and the gid field both use "".
        trackRecCall(context, screenSource, rec_path, "")
    }

    fun sendEvent(action: String, params: Map<String, String?>) {
        try {
            val tag = EventTracker::class.simpleName
            // A copy is taken because the coroutine runs later and the next tracking call clears
            // and refills the shared map.
            val snapshot = params.toMap()
            scope.launch {
                sendVenrassEvent(action, snapshot)
            }
            val uid = AppState.isMemberLoggedIn()
            if (uid) {
                // Receives the live map, not the snapshot, and is called synchronously.
                logMapEvent(params, "venraas", action)
            }
        } catch (t: Exception) {
            t.stackTraceToString()
        }
    }

    suspend fun trackPageLoad(context: Context, categoryCode: String) {
        fillCommonParams(context)
        params["client_utc"] = Instant.now().toEpochMilli().toString()
        params["action"] = "pageload"
        // "Featured" is sent as page type "p" with no category; any other value becomes categ_code
        // with page type "cap".
        if (categoryCode == "Featured") {
            params["page_type"] = "p"
        } else {
            params["categ_code"] = categoryCode
            params["page_type"] = "cap"
        }
        sendEvent(
            action = "pageload", params = params
        )
    }

    suspend fun trackCartAdd(
        context: Context,
        screenSource: ScreenSource?,
        id: String
    ) {
        fillCommonParams(context)
        params["client_utc"] = Instant.now().toEpochMilli().toString()
        params["action"] = "cartadd"
        when (screenSource) {
            is CategorySource -> {
                val code = screenSource.categoryCode
                if (code != null) {
                    // Drops a leading "h24/", so "h24/abc" becomes "abc"; codes without the prefix
                    // are unchanged.
                    params["categ_code"] = code.removePrefix("h24/")
                }
            }

            is RegionEventTrack -> {
                val gid = screenSource.categoryCode
                if (gid != null) {
                    if (!RouteConfig.isMemberIdValid(gid)) {
                        params["categ_code"] = gid
                    } else {
                        val item = categoryRepository.fetchStoreInfo(gid)
                        if (item != null) {
                            params["categ_code"] = item.region
                        }
                    }
                }
            }

            is ProductSource -> {
                val ids = listOf(id)
                val priceMap = productRepository.fetchProductCards(ids)
                val price = priceMap?.get(id)
                if (price != null) params["categ_code"] = price.store
            }

            else -> null
        }
        if (screenSource != null) params["page_type"] = screenSource.name
        params["gid"] = id
        // sub_gid and from_rec are always sent as null for cart adds.
        params["sub_gid"] = null
        params["from_rec"] = null
        sendEvent(
            action = "cartadd", params = params
        )
    }

    /**
     * Builds the same fields as trackCartAdd; only the action value differs.
     */
    suspend fun trackFollow(
        context: Context,
        screenSource: ScreenSource?,
        id: String
    ) {
        fillCommonParams(context)
        params["client_utc"] = Instant.now().toEpochMilli().toString()
        params["action"] = "follow"
        when (screenSource) {
            is CategorySource -> {
                val code = screenSource.categoryCode
                if (code != null) {
                    params["categ_code"] = code.removePrefix("h24/")
                }
            }

            is RegionEventTrack -> {
                val gid = screenSource.categoryCode
                if (gid != null) {
                    if (!RouteConfig.isMemberIdValid(gid)) {
                        params["categ_code"] = gid
                    } else {
                        val item = categoryRepository.fetchStoreInfo(gid)
                        if (item != null) {
                            params["categ_code"] = item.region
                        }
                    }
                }
            }

            is ProductSource -> {
                val ids = listOf(id)
                val priceMap = productRepository.fetchProductCards(ids)
                val price = priceMap?.get(id)
                if (price != null) params["categ_code"] = price.store
            }

            else -> null
        }
        if (screenSource != null) params["page_type"] = screenSource.name
        params["gid"] = id
        params["sub_gid"] = null
        params["from_rec"] = null
        sendEvent(
            action = "follow", params = params
        )
    }


    suspend fun fillCommonParams(context: Context) {
        val member = LoginManager.getValidUser()
        val uid = member?.xid
        // Clearing here is what lets each tracking call start from an empty map, so it must run
        // before any action-specific field is set.
        params.clear()
        params["token"] = "YOUR_VENRAAS_TOKEN"
        params["client_host"] = ".shop.example"
        params["tophost"] = ".shop.example"
        // Guests fall back to cookie "X", or to an empty string when that cookie is missing.
        params["uid"] = if (uid == null || member == null) {
            ImageUtils.getCookieValue("X") ?: ""
        } else {
            uid
        }
        params["web"] = null
        params["ven_guid"] = AppScreen.sessionTag
        params["ven_session"] = getVenSessionId(context = context)
        params["cc_guid"] = null
        params["cc_session"] = null
        //時區時間
        val offset1 = Calendar.getInstance()[Calendar.ZONE_OFFSET]
        val offset2 = Calendar.getInstance()[Calendar.DST_OFFSET]
        // Minutes, positive west of UTC; at UTC+8 with no DST, offset1 is 28,800,000 ms, giving
        // -480.
        val tz = -(offset1 + offset2) / (60 * 1000)
        params["client_tzo"] = tz.toString()
        params["device"] = "mbe"
        params["app_version"] = "4.16.19"
        params["device_model"] = "Android"
        params["page_type"] = null
    }


    /**
     * Synchronized so concurrent callers do not both find the session expired and store different
     * ids.
     */
    @Synchronized
    fun getVenSessionId(context: Context): String {
        return try {
            var ret: String? = null
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // session id 與到期時間以 "@@" 串接保存
            val str =
                preferences.getString("venRaaSSessionId", "")?.split("@@")
            var expire = 0L
            // A value that does not split into exactly two parts leaves ret null and expire 0,
            // forcing a new id.
            if (str?.size == 2) {
                ret = str[0]
                expire = str[1].toLongOrNull() ?: 0L
            }
            val nowMillis = System.currentTimeMillis()
            // The expiry is set only when an id is created, so reuse does not extend it; the id is
            // renewed 30 minutes after creation regardless of activity.
            if (ret.isNullOrBlank() || nowMillis > expire) {
                ret = UUID.randomUUID().toString()
                val editor = preferences.edit()
                // For nowMillis 1,000,000 the stored value is "<uuid>@@2800000".
                editor.putString("venRaaSSessionId", "$ret@@${nowMillis + 30 * 60 * 1000L}")
                editor.apply()
            }
            ret
        } catch (t: Exception) {
            t.stackTraceToString()
            // On failure, a fresh id is returned without being stored, so the next call will not
            // reuse it.
            UUID.randomUUID().toString()
        }
    }



}
