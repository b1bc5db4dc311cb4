/*
 * Fetches page data (categories, products, same-EAN products, stores, lists, regions and
 * promotions) from the PAGE_API endpoint and decodes each JSON body into its model type. Every
 * method builds a URL with UrlEndpoint.PAGE_API.getAvailableUrl, reads the body through the
 * injected HttpClientHandler with fetchUrl(url, true), and decodes it with the shared
 * HttpClientHandler.json. A blank body or a decoding failure yields null. Product and store
 * lookups also go through a mutex shared by all instances and a TimedCacheUtil entry, so repeated
 * lookups while the entry lives skip the network. Most methods log exceptions and return null,
 * while fetchList lets errors from fetchUrl reach the caller.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import pageapi.CategoryData
import pageapi.EanProductsData
import pageapi.ListData
import pageapi.ProductData
import pageapi.RegionData
import pageapi.StoreData
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.TimedCacheUtil

/**
 * The same handler is handed to BaseApi and kept here for the fetch calls.
 */
class PageApi(
    private val httpClientHandler: HttpClientHandler
): BaseApi(httpClientHandler) {

    private val logTag = "PageApi"

    companion object {
        /**
         * Kept in the companion so one lock serves every PageApi instance. fetchProduct and
         * fetchStore both take it, so a product load and a store load wait for each other whatever
         * their ids.
         */
        private val fetchMutex = Mutex()
    }


    suspend fun fetchCategory(catId: String) : CategoryData? {
        try {
            val availableUrl = UrlEndpoint.PAGE_API.getAvailableUrl("/category/$catId")
            AppLogger.logDebug(logTag, "url: $availableUrl")
            val bodyString = httpClientHandler.fetchUrl(availableUrl, true)
            AppLogger.logDebug(logTag, "stringBody: $bodyString")
            // A blank body and a malformed body both give null, and so does a failed request
            // caught below, so callers cannot tell these cases apart.
            val catList = if (bodyString.isBlank()) null else try {
                HttpClientHandler.json.decodeFromString<CategoryData>(bodyString)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                null
            }
            return catList
        } catch (e: Exception){
            AppLogger.logException(logTag, "$logTag fetchPage error: $e")
        }

        return null
    }

    suspend fun fetchProduct(id: String) : ProductData? {
        AppLogger.logToTestLog("fetchProduct- prodId: $id")
        try {
            // withLock is inline, so the returns inside it leave fetchProduct directly, and the
            // lock is still released in its finally block.
            fetchMutex.withLock {
                try {
                    val cacheKey = "/prod/$id"
                    // The check runs under the lock, so a caller that waited behind a fetch of the
                    // same id finds the entry just stored. For example, with two concurrent
                    // fetchProduct("42") calls, the first requests /prod/42 and stores it, and the
                    // second takes this branch.
                    if (TimedCacheUtil.get(cacheKey) != null) {
                        AppLogger.logInfo(logTag, "use cache key: $cacheKey")
                        return TimedCacheUtil.get(cacheKey) as ProductData
                    }
                    val availableUrl = UrlEndpoint.PAGE_API.getAvailableUrl("/prod/$id")
                    AppLogger.logDebug(logTag, "url: $availableUrl")
                    val bodyString = httpClientHandler.fetchUrl(availableUrl, true)
                    AppLogger.logDebug(logTag, "stringBody: $bodyString")
                    val catList: ProductData? = if (bodyString.isBlank()) null else try {
                        HttpClientHandler.json.decodeFromString<ProductData>(bodyString)
                    } catch (e: Exception) {
                        AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                        null
                    }
                    // Only non-null results are cached, so an empty or undecodable response is
                    // requested again on the next call. The lifetime argument is 1000, a tenth of
                    // the value the store cache uses.
                    if (catList != null) TimedCacheUtil.put(cacheKey, catList, 1000)
                    return catList
                } catch (e: Exception) {
                    AppLogger.logException(logTag, throwable = e)
                    return null
                }
            }
        } catch (e: Exception){
            AppLogger.logException(logTag, "$logTag fetchPage error: $e")
        }

        return null
    }

    /**
     * Internal, so it is callable only inside this module. It reads /prod/{id}/sameean with no
     * lock and no cache.
     */
    internal suspend fun fetchSameEan(id: String) : EanProductsData? {
        try {
            val availableUrl = UrlEndpoint.PAGE_API.getAvailableUrl("/prod/$id/sameean")
            AppLogger.logDebug(logTag, "url: $availableUrl")
            val bodyString = httpClientHandler.fetchUrl(availableUrl, true)
            AppLogger.logDebug(logTag, "stringBody: $bodyString")
            val catList: EanProductsData? = if (bodyString.isBlank()) null else try {
                HttpClientHandler.json.decodeFromString<EanProductsData>(bodyString)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                null
            }
            return catList
        } catch (e: Exception){
            AppLogger.logException(logTag, "$logTag fetchPage error: $e")
        }

        return null
    }

    suspend fun fetchStore(id: String) : StoreData? {
        try {
            AppLogger.logInfo(logTag, "use cache: $id -> $id")
            // Assigned inside the locked block and read after it, so the test log below runs once
            // the lock is released.
            var catList: StoreData? = null

            // 加鎖，防止並發加載
            fetchMutex.withLock {
                try {
                    val cacheKey = "/store/$id"
                    if (TimedCacheUtil.get(cacheKey) != null) {
                        AppLogger.logInfo(logTag, "use cache key: $cacheKey")
                        catList = TimedCacheUtil.get(cacheKey) as StoreData
                    } else {
                        val availableUrl = UrlEndpoint.PAGE_API.getAvailableUrl("/store/$id")
                        val bodyString = httpClientHandler.fetchUrl(availableUrl, true)
                        val decoded: StoreData? = if (bodyString.isBlank()) null else try {
                            HttpClientHandler.json.decodeFromString<StoreData>(bodyString)
                        } catch (e: Exception) {
                            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                            null
                        }
                        catList = decoded
                        // Only decoded results are stored, with lifetime 10 * 1000L, ten times the
                        // product value.
                        if (decoded != null) TimedCacheUtil.put(cacheKey, decoded, 10 * 1000L)
                    }
                } catch (e: Exception) {
                    AppLogger.logException(logTag, throwable = e)
                }
            }
            catList?.let {
                AppLogger.logToTestLog(it.toString())
            }

            return catList
        } catch (e: Exception){
            AppLogger.logException(logTag, "$logTag fetchPage error: $e")
        }

        return null
    }


    suspend fun fetchStoreActivity(activity: String) : StoreData? {
        try {
            // activity is placed in the query string as given, without encoding.
            val availableUrl = UrlEndpoint.PAGE_API.getAvailableUrl("/store?activity=$activity")
            AppLogger.logDebug(logTag, "fetchStoreActivity url: $availableUrl")
            val bodyString = httpClientHandler.fetchUrl(availableUrl, true)
            AppLogger.logDebug(logTag, "stringBody: $bodyString")
            if (bodyString.isBlank()) return null
            return try {
                HttpClientHandler.json.decodeFromString<StoreData>(bodyString)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)

                null
            }
        } catch (e: Exception){
            AppLogger.logException(logTag, "$logTag fetchPage error: $e")
        }

        return null
    }

    /**
     * There is no outer try here, so an exception from fetchUrl reaches the caller, and only
     * decoding failures are caught. activity is sent as the region parameter: typeId "5" and
     * activity "north" pass the path "/list/5?region=north".
     */
    suspend fun fetchList(typeId: String, activity: String?) : ListData? {
        val availableUrl =
            if (activity == null) UrlEndpoint.PAGE_API.getAvailableUrl("/list/$typeId")
            else UrlEndpoint.PAGE_API.getAvailableUrl("/list/$typeId?region=$activity")
        AppLogger.logDebug(logTag, "url: ${availableUrl}")
        val bodyString = httpClientHandler.fetchUrl(availableUrl, true)
        // Stays null for a blank body or a failed decode.
        var catList: ListData? = null
        AppLogger.logDebug(logTag, "stringBody: ${bodyString}")
        if (bodyString.isNotBlank()) {
            try {
                catList = HttpClientHandler.json.decodeFromString<ListData>(bodyString)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
            }
        }

        return catList
    }

    suspend fun fetchRegion(prov: String, store : Map<String, String>?) : RegionData? {
        try {
            var url = UrlEndpoint.PAGE_API.getAvailableUrl("/region/$prov")
            // Each entry becomes key=value joined by &. For example, {a=1, b=2} appends
            // "?a=1&b=2", and an empty map still appends a lone "?". Keys and values are not
            // encoded.
            if (store != null) url += "?" + store.map { "${it.key}=${it.value}" }.joinToString ("&")
            AppLogger.logDebug(logTag, "url: $url")
            val bodyString = httpClientHandler.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "stringBody: $bodyString")
            val catList: RegionData? = if (bodyString.isBlank()) null else try {
                HttpClientHandler.json.decodeFromString<RegionData>(bodyString)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                null
            }
            return catList
        } catch (e: Exception){
            AppLogger.logException(logTag, "$logTag fetchPage error: $e")
        }

        return null
    }


    suspend fun fetchPromotion(id: String, region: String) : StoreData? {
        try {
            // The region query is appended after getAvailableUrl returns, rather than passed into
            // it as fetchStoreActivity does. The body decodes into StoreData, the same type the
            // store methods use.
            val availableUrl = UrlEndpoint.PAGE_API.getAvailableUrl("/promotion/$id") + "?region=$region"
            AppLogger.logInfo(logTag, "fetchStoreActivity url: $availableUrl")
            val bodyString = httpClientHandler.fetchUrl(availableUrl, true)
            AppLogger.logDebug(logTag, "stringBody: $bodyString")
            // A blank body returns null before any decoding is tried.
            if (bodyString.isBlank()) return null
            return try {
                HttpClientHandler.json.decodeFromString<StoreData>(bodyString)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                null
            }
        } catch (e: Exception) {
            AppLogger.logException(logTag, "$logTag fetchPage error: $e")
        }
        return null
    }

}
