/*
 * Sends analytics to Firebase Analytics and crash reports to Crashlytics through one shared
 * singleton, turning install state, navigation routes and JSON payloads into events and screen
 * views. Every event path ends in logEvent2, which trims item ids to 16 characters, logs the event
 * to Firebase, and also passes it to logBundleEvent when a member is logged in. trackNavigation
 * maps a route and its arguments to a screen name and a bundle of sign, region, store, product and
 * site values, sometimes after looking up product, region or road-sign data. It then hands both to
 * logScreen, which sends a standard screen_view event and a custom screen event. The analytics and
 * crashlytics properties must be assigned before any method here runs, and most methods catch
 * their own exceptions instead of throwing them to the caller.
 */
package tw.com.quavazo.app24h.service.event

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import tw.com.quavazo.app24h.logBundleEvent
import tw.com.quavazo.app24h.navigation.CategoryRoute
import tw.com.quavazo.app24h.navigation.CustomerDestination.INSTANCE as CustomerDestination
import tw.com.quavazo.app24h.navigation.CustomerOrderDestination.INSTANCE as CustomerOrderDestination
import tw.com.quavazo.app24h.navigation.CustomerRefundOrderDestination.INSTANCE as CustomerRefundOrderDestination
import tw.com.quavazo.app24h.navigation.HomeDest.INSTANCE as HomeDest
import tw.com.quavazo.app24h.navigation.NotificationDest.INSTANCE as NotificationDest
import tw.com.quavazo.app24h.navigation.OrderDetailRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.navigation.RegionDestination.INSTANCE as RegionDestination
import tw.com.quavazo.app24h.navigation.SpecialSaleDestination.INSTANCE as SpecialSaleDestination
import tw.com.quavazo.app24h.navigation.VideoCollectionDest.INSTANCE as VideoCollectionDest
import tw.com.quavazo.app24h.navigation.VideoDetailDest.INSTANCE as VideoDetailDest
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.RoadSignFinder
import tw.com.quavazo.app24h.service.event.FirebaseEventTracking.EventEnum
import tw.com.quavazo.app24h.service.event.FirebaseEventTracking.ScreenParamEnum
import tw.com.quavazo.app24h.service.event.FirebaseEventTracking.UserPropertyEnum
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader

object AnalyticsTracker : JsonBundleConverter() {
    /**
     * Must be assigned before the first event; until then every access throws, and the calling
     * method's catch block drops that event.
     */
    lateinit var analytics: FirebaseAnalytics
    /**
     * Used only by logCrashEvent and has the same setup requirement as analytics.
     */
    lateinit var crashlytics: FirebaseCrashlytics
    /**
     * Used only by checkFirstInstall, to fetch the time that gets stored as the install time.
     */
    private val appInstallService = ApiClient()
    /**
     * Used only by the region branch of trackNavigation, to resolve a numeric id into a region
     * name.
     */
    private val productSearcher = RegionDataLoader()
    /**
     * Used only by the product branch of trackNavigation, to find the store and region of a
     * product.
     */
    private val productRepository = ProductRepository()

    /**
     * Records a message and a non-fatal exception in Crashlytics.
     */
    fun logCrashEvent(message: String, e: Throwable) {
        try {
            val TAG = AnalyticsTracker::class.simpleName
            // The message is logged before the exception is recorded, so it is in the log that is
            // sent with that report.
            crashlytics.log(message)
            crashlytics.recordException(e)
        } catch (bugEx: Exception) {
            val TAG = AnalyticsTracker::class.simpleName
            bugEx.stackTraceToString()
        }
    }

    fun setUserIdentity(userInfo: JsonElement) {
        // This read is outside the try block, so input that is not a JSON object throws to the
        // caller instead of being caught here.
        val userId = userInfo.jsonObject["id"]?.jsonPrimitive?.content
        // When there is no "id" entry, neither call is made and any user id set earlier stays in
        // place.
        if (userId != null) {
            try {
                analytics.setUserId(userId)
                // The same id is also stored as an ordinary user property named "userId", in
                // addition to the built-in user id.
                analytics.setUserProperty("userId", userId)
            } catch (bugEx: Exception) {
                val TAG = AnalyticsTracker::class.simpleName
                bugEx.stackTraceToString()
            }
        }
    }

    fun setUserProperty(name: String, value: String?) {
        try {
            // A null value is passed straight to Firebase, which clears the property.
            analytics.setUserProperty(name, value)
        } catch (bugEx: Exception) {
            val TAG = AnalyticsTracker::class.simpleName
            bugEx.stackTraceToString()
        }
    }

    /**
     * Logs an event to Firebase Analytics, shortening each item id to at most 16 characters.
     */
    fun logEvent2(eventName: String, params: Bundle) {
        try {
            // Items may be stored either as an ArrayList or as an array, so the raw value's type
            // decides which typed getter reads them.
            val itemsObj = params["items"]
            val items = when (itemsObj) {
                is ArrayList<*> -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and later use the class-checked getter, and older versions fall back
                    // to the deprecated untyped one.
                    params.getParcelableArrayList("items", Bundle::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    params.getParcelableArrayList<Bundle>("items")
                }
                is Array<*> -> {
                    val parcelables: Array<out Parcelable>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        params.getParcelableArray("items", Bundle::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        params.getParcelableArray("items")
                    }
                    (parcelables as Array<Bundle>?)?.toList()
                }
                else -> null
            }

            // Items are changed in place, so the caller's bundle ends up holding the shortened
            // ids. Items without a string item_id are skipped, and when "items" is missing or of
            // another type nothing is trimmed. Example: "ABCDEFGHIJKLMNOPQRS" (19 characters)
            // becomes "ABCDEFGHIJKLMNOP".
            items?.forEach { item ->
                val id = item.getString("item_id") ?: return@forEach
                item.putString("item_id", id.take(16))
            }
            val TAG = AnalyticsTracker::class.simpleName
            // Logging happens after trimming, so Firebase only ever receives the shortened ids.
            analytics.logEvent(eventName, params)

            // Only logged-in members get the extra copy tagged "firebase", and it carries the same
            // trimmed bundle.
            if (AppState.isMemberLoggedIn()) {
                logBundleEvent(
                    "firebase",
                    eventName,
                    params,
                )
            }
        } catch (bugEx: Exception) {
            val TAG = AnalyticsTracker::class.simpleName
            bugEx.stackTraceToString()
        }
    }

    /** Same as [logEvent2]; most callers use this name. */
    fun logEvent(eventName: String, params: Bundle) = logEvent2(eventName, params)

    /**
     * Tracks user app install timing.
     */
    suspend fun checkFirstInstall(context: Context): Boolean {
        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing or blank stored time marks a first install. The stored value is whatever
            // string fetchCurrentTime returned.
            val prefTime = prefs.getString("appInstallTime", null)

            return if (prefTime.isNullOrBlank()) {
                // Find first install
                setUserProperty(UserPropertyEnum.INSTALL_STATUS.value, "first_install")
                // The first-install event sends install_time as the integer 0, while the branch
                // below sends the stored string.
                logEvent2(
                    EventEnum.OPEN_APP.value,
                    bundleOf("install_time" to 0)
                )

                // The time is fetched after both events are logged. If it comes back null, nothing
                // is stored, so the next launch is again treated as a first install and again
                // returns true.
                val newTime = appInstallService.fetchCurrentTime()
                if (newTime != null) {
                    // The KTX edit block writes through apply() by default, so the value is saved
                    // asynchronously.
                    prefs.edit {
                        putString("appInstallTime", newTime)
                    }
                }
                true
            } else {
                // Non-first install
                setUserProperty(UserPropertyEnum.INSTALL_STATUS.value, "installed")
                logEvent2(
                    EventEnum.OPEN_APP.value,
                    bundleOf("install_time" to prefTime)
                )
                false
            }
        } catch (bugEx: Exception) {
            val TAG = AnalyticsTracker::class.simpleName
            bugEx.stackTraceToString()
            // Any failure reports false, the same result as a repeat install. This includes the
            // case where fetchCurrentTime throws after the first-install events were already
            // logged.
            return false
        }
    }

    /**
     * Reports a screen view event payload.
     */
    suspend fun trackNavigation(
        route: String,
        args: Bundle?
    ) {
        try {
            // Left unassigned here. Most branches assign it, while several others declare their
            // own local screenName instead.
            val screenName: String?
            var sign = ""
            var region = ""
            var store = ""
            var product = ""
            // "24H" is the default site. Only the region branch changes it, to "MALL".
            var ecSite = "24H"

            if (route == HomeDest.route) {
                val roadSignId = args?.getString("roadSignId") ?: ""
                // Example: "h24/Featured" gives sign "FEATURED" and screen "Home", and "h24/Food"
                // gives "SIGN_Food". A missing argument gives "SIGN_", which is not blank, so it
                // is still logged.
                sign = roadSignId.removePrefix("h24/")
                screenName = if(sign == "Featured") {
                    sign = "FEATURED"
                    "Home"
                } else {
                    "SIGN_$sign"
                }
                val bundle = Bundle().apply {
                    putString(ScreenParamEnum.NAME.paramName, screenName)
                    putString(ScreenParamEnum.SIGN.paramName, sign)
                    putString(ScreenParamEnum.REGION.paramName, region)
                    putString(ScreenParamEnum.STORE.paramName, store)
                    putString(ScreenParamEnum.PRODUCT.paramName, product)
                    putString(ScreenParamEnum.EC_SITE.paramName, ecSite)
                }
                // The early return only skips the rest of the if/else chain, which would not run
                // anyway.
                logScreen(screenName, bundle); return
            }

            else if (route == CategoryRoute.categoryRoute.route) {
                val roadSignId = args?.getString("roadSignId") ?: ""
                sign = roadSignId.removePrefix("h24/")
                // The sign only goes into the screen name (for example "CATEGORY_Food"); the SIGN
                // parameter itself is sent empty.
                screenName = if(sign.isNotBlank()) {
                    "CATEGORY_$sign"
                } else {
                    "CATEGORY"
                }
                val bundle = Bundle().apply {
                    putString(ScreenParamEnum.NAME.paramName, screenName)
                    putString(ScreenParamEnum.SIGN.paramName, "")
                    putString(ScreenParamEnum.REGION.paramName, "")
                    putString(ScreenParamEnum.STORE.paramName, "")
                    putString(ScreenParamEnum.PRODUCT.paramName, "")
                    putString(ScreenParamEnum.EC_SITE.paramName, ecSite)
                }
                logScreen(screenName, bundle)
            }

            else if (route == NotificationDest.route) {
                // A missing key or null args both give index 0, so both fall to "campaign_notify".
                // Bundles in this branch and the next have no EC_SITE entry.
                val screenName = when (args?.getInt("initialPageIndex") ?: 0) {
                    1 -> "order_notify"
                    2 -> "faq_notify"
                    3 -> "setting_notify"
                    else -> "campaign_notify"
                }

                val bundle = Bundle().apply {
                    putString(ScreenParamEnum.NAME.paramName, screenName)
                    putString(ScreenParamEnum.SIGN.paramName, "")
                    putString(ScreenParamEnum.REGION.paramName, "")
                    putString(ScreenParamEnum.STORE.paramName, "")
                    putString(ScreenParamEnum.PRODUCT.paramName, "")
                }

                logScreen(screenName, bundle)
            }

            else if (route == CustomerDestination.route) {
                val bundle = Bundle().apply {
                    putString(ScreenParamEnum.NAME.paramName, "customer_center")
                    putString(ScreenParamEnum.SIGN.paramName, "")
                    putString(ScreenParamEnum.REGION.paramName, "")
                    putString(ScreenParamEnum.STORE.paramName, "")
                    putString(ScreenParamEnum.PRODUCT.paramName, "")
                }

                logScreen("customer_center", bundle)
            }

            else if (route == ProductRoute.productRoute.route) {
                val id = args?.getString("productId") ?: ""
                val productParent = try {
                    // A failed lookup is treated the same as "no parent found", leaving store and
                    // region empty.
                    productRepository.getProductParent(id)
                } catch (e: Exception) {
                    val TAG = AnalyticsTracker::class.simpleName
                    e.stackTraceToString()
                    null
                }
                if (productParent != null) {
                    store = productParent.storeId
                    region = productParent.regionId
                }

                // The road sign is looked up only when a region is known; otherwise sign stays
                // empty.
                if (region.isNotBlank()) {
                    val roadSign = RoadSignFinder.findRoadSignByKey(region)
                    sign = roadSign?.roadSignId?.removePrefix("h24/") ?: ""
                }
                // Example: product "123", region "R001", store "S00001" and sign "Food" give
                // "SIGN_Food_REGION_R001_STORE_S00001_PROD_123". A blank id gives "", which
                // logScreen does not log.
                screenName = if (id.isNotBlank()) {
                    "SIGN_${sign}_REGION_${region}_STORE_${store}_PROD_$id"
                } else {
                    ""
                }
                val bundle = Bundle().apply {
                    putString(ScreenParamEnum.NAME.paramName, screenName)
                    putString(ScreenParamEnum.SIGN.paramName, sign)
                    putString(ScreenParamEnum.REGION.paramName, region)
                    putString(ScreenParamEnum.STORE.paramName, store)
                    putString(ScreenParamEnum.PRODUCT.paramName, id)
                    putString(ScreenParamEnum.EC_SITE.paramName, ecSite)
                }
                logScreen(screenName, bundle)
            }

            else if (route == RegionDestination.route) {
                val id = args?.getString("Id") ?: ""
                // The id's length decides its meaning. Example: "AB12" is a region, and "AB1234"
                // is store "AB1234" in region "AB12". Other numeric ids are resolved through
                // fetchRegionRecommend, and ids that are neither leave everything empty.
                when (id.length) {
                    4 -> {
                        region = id
                    }

                    6 -> {
                        store = id
                        region = id.substring(0, 4)
                    }

                    else -> {
                        if (id.toLongOrNull() != null) {
                            region =
                                productSearcher.fetchRegionRecommend(id)?.name ?: ""
                        }
                    }
                }
                if (region.isNotBlank()) {
                    val roadSign = RoadSignFinder.findRoadSignByKey(region)
                    sign = roadSign?.roadSignId?.removePrefix("h24/") ?: ""
                }
                // Any region whose value starts with "Q" switches the site parameter to "MALL".
                if(region.startsWith("Q")) {
                    ecSite = "MALL"
                }

                // A store takes precedence over a region alone. When neither is known the name is
                // "", so nothing is logged.
                screenName = if (store.isNotBlank()) {
                    "SIGN_${sign}_REGION_${region}_STORE_${store}"
                } else if (region.isNotBlank()) {
                    "SIGN_${sign}_REGION_${region}"
                } else {
                    ""
                }
                val bundle = Bundle().apply {
                    putString(ScreenParamEnum.NAME.paramName, screenName)
                    putString(ScreenParamEnum.SIGN.paramName, sign)
                    putString(ScreenParamEnum.REGION.paramName, region)
                    putString(ScreenParamEnum.STORE.paramName, store)
                    putString(ScreenParamEnum.PRODUCT.paramName, product)
                    putString(ScreenParamEnum.EC_SITE.paramName, ecSite)
                }
                logScreen(screenName, bundle)
            }

            else if (route == SpecialSaleDestination.route) {
                // A missing slot id still gives "onsale_", which is not blank, so it is logged.
                val screenName =
                    "onsale_" + (args?.getString("defaultSlotId") ?: "")
                val bundle = Bundle().apply {
                    putString(ScreenParamEnum.NAME.paramName, screenName)
                    putString(ScreenParamEnum.SIGN.paramName, "")
                    putString(ScreenParamEnum.REGION.paramName, "")
                    putString(ScreenParamEnum.STORE.paramName, "")
                    putString(ScreenParamEnum.PRODUCT.paramName, "")
                }

                logScreen(screenName, bundle)
            }

            else if (route == VideoCollectionDest.route) {
                val screenName = "video"

                val bundle = Bundle().apply {
                    putString(ScreenParamEnum.NAME.paramName, screenName)
                    // No earlier branch has run in this case, so sign, region, store and product
                    // are all still empty strings.
                    putString(ScreenParamEnum.SIGN.paramName, sign)
                    putString(ScreenParamEnum.REGION.paramName, region)
                    putString(ScreenParamEnum.STORE.paramName, store)
                    putString(ScreenParamEnum.PRODUCT.paramName, product)
                }

                logScreen(screenName, bundle)
            }

            else if (route == VideoDetailDest.route) {
                // A missing id gives "video_", which is still logged.
                val id = (args?.getString("videoId") ?: "")
                val screenName = "video_$id"

                val bundle = Bundle().apply {
                    putString(ScreenParamEnum.NAME.paramName, screenName)
                    putString(ScreenParamEnum.SIGN.paramName, sign)
                    putString(ScreenParamEnum.REGION.paramName, region)
                    putString(ScreenParamEnum.STORE.paramName, store)
                    putString(ScreenParamEnum.PRODUCT.paramName, product)
                }

                logScreen(screenName, bundle)
            }

            else {
                // Only these three routes have fixed names. Any other route yields null, and
                // nothing is logged for it.
                screenName = when (route) {
                    CustomerOrderDestination.route -> "order_list"
                    OrderDetailRoute.orderDetailRoute.route -> "order_detail"
                    CustomerRefundOrderDestination.route -> "refund"
                    else -> null
                }

                if (screenName != null) {
                    val bundle = Bundle().apply {
                        putString(ScreenParamEnum.NAME.paramName, screenName)
                        putString(ScreenParamEnum.SIGN.paramName, sign)
                        putString(ScreenParamEnum.REGION.paramName, region)
                        putString(ScreenParamEnum.STORE.paramName, store)
                        putString(ScreenParamEnum.PRODUCT.paramName, product)
                    }

                    logScreen(screenName, bundle)
                }
            }
        } catch (e: Exception) {
            val TAG = AnalyticsTracker::class.simpleName
            e.stackTraceToString()
        }
    }

    /**
     * Logs a Screen view in both Firebase internal tracking convention and custom event diagnostics.
     */
    fun logScreen(screenName: String, bundle: Bundle) {
        // Blank names are dropped here. This is how the product and region branches suppress
        // events they could not name.
        if (screenName.isNotBlank()) {
            // 1. Standard Firebase "screen_view" event payload
            try {
                // The name fills both the screen name and the screen class. The event carries none
                // of the custom parameters from the bundle.
                logEvent2("screen_view", Bundle().apply {
                    putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
                })
            } catch (bugEx: Exception) {
                val TAG = AnalyticsTracker::class.simpleName
                bugEx.stackTraceToString()
            }

            // 2. Custom screen event with the given parameters
            try {
                // This second event carries the caller's full bundle. Each call has its own try
                // block, so a failure in the first does not stop the second.
                logEvent2(EventEnum.SCREEN.value, bundle)
            } catch (bugEx: Exception) {
                val TAG = AnalyticsTracker::class.simpleName
                bugEx.stackTraceToString()
            }
        } else {
            val TAG = AnalyticsTracker::class.simpleName
        }
    }

    /**
     * Logs a custom event described by the "evtName" and "params" entries of a JSON object.
     */
    fun logEventFromMap(routeInfo: JsonElement) {
        try {
            // Reads "evtName" as text and "params" as an object. If either entry has a different
            // JSON shape, the read throws and the catch below handles it.
            val event = routeInfo.jsonObject["evtName"]?.jsonPrimitive?.content
            val params = routeInfo.jsonObject["params"]?.jsonObject
            // Both values are required: a blank event name or an empty params object means nothing
            // is logged.
            if (!event.isNullOrBlank() && !params.isNullOrEmpty()) {
                // toBundle converts the JSON params into a Bundle. The result then goes through
                // logEvent2, so item ids are trimmed here as well.
                logEvent2(event, toBundle(params))
            } else {
                val TAG = AnalyticsTracker::class.simpleName
            }
        } catch (bugEx: Exception) {
            val TAG = AnalyticsTracker::class.simpleName
            bugEx.stackTraceToString()
        }
    }

    /**
     * Logs a screen view for the "screenName" entry of a JSON object.
     */
    fun logScreenFromMap(routeInfo: JsonElement) {
        try {
            // Only "screenName" is read; any other entries in the object are ignored.
            val rawName = routeInfo.jsonObject["screenName"]?.jsonPrimitive?.content
            if (!rawName.isNullOrBlank()) {
                val bundle = Bundle().apply {
                    // These literal keys match the FirebaseAnalytics.Param constants that
                    // logScreen uses.
                    putString("screen_name", "${rawName}")
                    putString("screen_class", "${rawName}")
                }
                // Unlike logScreen, this sends only the standard screen_view event and no custom
                // screen event.
                logEvent2("screen_view",bundle )
            } else {
                val TAG = AnalyticsTracker::class.simpleName
            }
        } catch (bugEx: Exception) {
            val TAG = AnalyticsTracker::class.simpleName
            bugEx.stackTraceToString()
        }
    }
}
