/*
 * Wraps the marketing HTTP endpoints: each method builds a URL from a UrlEndpoint entry, fetches
 * the body as a string through the inherited data.fetchUrl, and decodes it with the shared
 * HttpClientHandler.json instance. A URL is built in one of three ways: by filling placeholder
 * tokens from a map, by appending a raw query suffix, or by joining ids with commas. Most methods
 * log any exception and return null, so null means failure, while an empty list means the server
 * answered "[]". Activity config and product promotions are cached in TimedCacheUtil, and
 * promotion requests are serialized by a Mutex shared by every instance. checkTaskCampaignEligible
 * is the one method that lets exceptions reach its caller.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.jsonObject
import marketing.AccountProductCoupon
import marketing.Coupon
import marketing.MarketPromo
import marketing.MarketingActivityConfigData
import marketing.MarketingBonus
import marketing.MarketingCouponDetails
import marketing.MarketingCouponSession
import marketing.MarketingGift
import marketing.MarketingOrderActivity
import marketing.MarketingOrderActivityDetail
import marketing.MarketingPcoin
import marketing.MarketingRaiseBonus
import marketing.MarketingRegionId
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.TimedCacheUtil

class MarketingApiClient(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {
    /**
     * Evaluates to "[ShareLib][MarketingApiClient]". Most error logs also prefix their message
     * with it, so the tag appears twice in those lines.
     */
    private val logTag = "[ShareLib][${MarketingApiClient::class.simpleName}]"

    /**
     * Returns a three-state result. The body's content is never parsed; only its length counts.
     * Any two-character body such as "[]" or "{}" gives true, any other body gives false, and an
     * exception gives null.
     */
    suspend fun cancelUseCoupons(memberId: String, couponId: String, timestamp: String): Boolean? {
        return try {
            // The keys are the literal placeholder tokens handed to getAvailableUrl along with the
            // values that fill them.
            val params = mapOf(
                "{memberId}" to memberId,
                "{couponId}" to couponId,
                "{timestamp}" to timestamp
            )
            val url = UrlEndpoint.CANCEL_USE_COUPONS.getAvailableUrl(params)
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "url:${url}, stringBody:$stringBody, status:${stringBody.length}")
            // Example: a body of "[]" has length 2 and yields true, while "[{}]" has length 4 and
            // yields false.
            if (stringBody.length != 2) false else true
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag postMarketingCouponSession error: $e", e)
            null
        }
    }

    /**
     * Returns an empty list for a literal "[]" body, a decoded list otherwise, and null if the
     * fetch or the decode throws.
     */
    suspend fun fetchAccountProductCoupons(prodId: String, memberId: String, timestamp: String): List<AccountProductCoupon>? {
        return try {
            val params = mapOf(
                "{prodId}" to prodId,
                "{memberId}" to memberId,
                "{timestamp}" to timestamp
            )
            val url = UrlEndpoint.ACCOUNT_PRODUCT_COUPONS.getAvailableUrl(params)
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            // This exact-string check skips the decoder for the common empty case. A body such as
            // "[ ]" does not match, but it still decodes to an empty list.
            if (stringBody == "[]")
                arrayListOf()
            else
                HttpClientHandler.json.decodeFromString<List<AccountProductCoupon>?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingBonus error: $e", e)
            null
        }
    }

    suspend fun fetchMarketingActivityNotice(): MarketingActivityConfigData? {
        try {
            // A cache hit returns from the whole function through this non-local return, so no
            // request is made.
            TimedCacheUtil.get("fetchMarketingActivityNotice")?.let { cache ->
                AppLogger.logDebug(logTag, "return from TimedCache")
                // This cast assumes that only this method writes under this fixed key.
                return cache as MarketingActivityConfigData
            }
            val url = UrlEndpoint.MARKETING_ACTIVITY_CONFIG.getAvailableUrl()
            val stringBody = data.fetchUrl(url, true)
            val marketingActivityConfigData = HttpClientHandler.json.decodeFromString<MarketingActivityConfigData>(stringBody)
            marketingActivityConfigData?.let {
                // 3600000 ms is 60 minutes. Until then, every call returns the same decoded object
                // without a network request.
                TimedCacheUtil.put(
                    "fetchMarketingActivityNotice", it, 3600000L //1H
                )
            }
            return marketingActivityConfigData
        } catch (e: Exception) {
            // Unlike most methods here, this log call passes no throwable, so only the exception's
            // toString is recorded.
            AppLogger.logError(logTag, "$logTag fetchMarketingActivityNotice error: $e")
            return null
        }
    }

    /**
     * Uses the same "[]" short-circuit and null-on-exception pattern as
     * fetchAccountProductCoupons, keyed by product and store.
     */
    suspend fun fetchProductBonus(prodId: String, storeId: String): List<MarketingBonus>? {
        return try {
            val params = mapOf(
                "{prodId}" to prodId,
                "{storeId}" to storeId
            )
            val url = UrlEndpoint.MARKETING_PRODUCT_BONUS.getAvailableUrl(params)
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            if (stringBody == "[]")
                arrayListOf()
            else
                HttpClientHandler.json.decodeFromString<List<MarketingBonus>?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingBonus error: $e", e)
            null
        }
    }

    suspend fun fetchMarketingBonusActData(actId: String): MarketingBonus? {
        return try {
            // Builds a raw query fragment rather than a placeholder map. For actId "A1" it passes
            // "&actid=A1" to the string overload of getAvailableUrl.
            val bonusActIdUrl = "&actid=$actId"
            val url = UrlEndpoint.MARKETING_PRODUCT_BONUS.getAvailableUrl(bonusActIdUrl)
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "url:${url}, stringBody:$stringBody")
            // An empty object "{}" is treated as "no activity" and yields null without decoding.
            if (stringBody == "{}")
                null
            else
                HttpClientHandler.json.decodeFromString<MarketingBonus?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingBonusActData error: $e")
            null
        }
    }


    /**
     * Never returns null: the map is created first and filled only on success. Any failure
     * therefore leaves it empty, and the caller cannot tell an error from a result with no
     * coupons.
     */
    suspend fun fetchProductCoupons(prodIds: List<String>): MutableMap<String, Coupon> = mutableMapOf<String, Coupon>().also {
        try {
            val url = UrlEndpoint.PRODUCT_COUPONS.getAvailableUrl()
            // Fills {prodId} with every id at once. For ["A","B"] the token becomes "A,B", and an
            // empty list leaves it as an empty string.
            val productCouponUrl = url.replace("{prodId}", prodIds.joinToString(","))
            val stringBody = data.fetchUrl(productCouponUrl, true)
            // 空白回應視為無資料，解析失敗則記錄並略過
            val coupons = try {
                if (stringBody.isNotBlank())
                    HttpClientHandler.json.decodeFromString<List<Coupon>>(stringBody)
                else
                    null
            } catch (e: Exception) {
                // This uses a fixed tag rather than logTag and logs the raw body, so a malformed
                // response can be inspected.
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                null
            }
            // The map is keyed by each coupon's ProdId. If two coupons share a ProdId, the later
            // one in the list overwrites the earlier.
            coupons?.forEach { coupon ->
                it[coupon.ProdId] = coupon
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
        }
    }

    suspend fun fetchCouponsDetail(timestamp: String, actIds: ArrayList<String>): List<MarketingCouponDetails>? {
        return try {
            if (actIds.isEmpty()){

            }

            // Sends the activity ids comma-joined in one request. For ["1","2"] the {actIds} token
            // becomes "1,2".
            val params = mapOf(
                "{actIds}" to actIds.joinToString(","),
                "{timestamp}" to timestamp
            )
            val url = UrlEndpoint.COUPONS_DETAIL.getAvailableUrl(params)
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            if (stringBody == "[]")
                arrayListOf()
            else
                HttpClientHandler.json.decodeFromString<List<MarketingCouponDetails>?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingBonus error: $e", e)
            null
        }
    }

    /**
     * Same pattern as fetchAccountProductCoupons: "[]" gives an empty list, other bodies are
     * decoded, and any exception gives null.
     */
    suspend fun fetchUsedCoupons(memberId: String, timestamp: String): List<MarketingCouponSession>? {
        return try {
            val params = mapOf(
                "{memberId}" to memberId,
                "{timestamp}" to timestamp
            )
            val url = UrlEndpoint.USED_COUPONS.getAvailableUrl(params)
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            if (stringBody == "[]")
                arrayListOf()
            else
                HttpClientHandler.json.decodeFromString<List<MarketingCouponSession>?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingCouponSession error: $e", e)
            null
        }
    }

    /**
     * Same "[]" short-circuit as the other list fetchers, filling only the {prodId} token.
     */
    suspend fun fetchProductGift(prodId: String): List<MarketingGift>? {
        return try {
            val params = mapOf("{prodId}" to prodId)
            val url = UrlEndpoint.MARKETING_PRODUCT_GIFT.getAvailableUrl(params)
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "url:${url}, stringBody:$stringBody")
            if (stringBody == "[]")
                arrayListOf()
            else
                HttpClientHandler.json.decodeFromString<List<MarketingGift>?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag postMarketingCouponSession error: $e", e)
            null
        }
    }

    /**
     * Has no empty-body shortcut, so the whole body goes to the decoder. Because the target type
     * is nullable, a JSON null body decodes to null, and an empty or malformed body throws and
     * also ends as null.
     */
    suspend fun fetchGiftActData(actId: String): MarketingGift? {
        return try {
            val giftActIdUrl = "&actid=$actId"
            val url = UrlEndpoint.MARKETING_PRODUCT_GIFT.getAvailableUrl(giftActIdUrl)
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "url:${url}, stringBody:$stringBody")
            HttpClientHandler.json.decodeFromString<MarketingGift?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingGiftActData error: $e", e)
            null
        }
    }

    suspend fun fetchOrderActData(id: String): List<MarketingOrderActivityDetail>? {
        return try {
            // Unlike the activity lookups that append "&actid=", this suffix begins with "?". For
            // id "9" it appends "?id=9".
            val orderActIdUrl = "?id=$id"
            val url = UrlEndpoint.MARKETING_PRODUCT_ORDER_DETAIL.getAvailableUrl(orderActIdUrl)
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "url:${url}, stringBody:$stringBody")
            HttpClientHandler.json.decodeFromString<List<MarketingOrderActivityDetail>?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingOrderActData error: $e", e)
            null
        }
    }

    /**
     * Returns orders for a single product, decoded as a list, with "[]" returned as an empty list
     * without decoding.
     */
    suspend fun fetchOrderActivity(prodId: String): List<MarketingOrderActivity>? {
        return try {
            val params = mapOf("{prodId}" to prodId)
            val url = UrlEndpoint.MARKETING_PRODUCT_ORDER.getAvailableUrl(params)
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            if (stringBody == "[]")
                arrayListOf()
            else
                HttpClientHandler.json.decodeFromString<List<MarketingOrderActivity>?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingOrderActivity error: $e", e)
            null
        }
    }

    /**
     * Uses the same endpoint as fetchOrderActData, but passes a placeholder map instead of a
     * suffix, filling {orderIds} with the comma-joined ids.
     */
    suspend fun fetchOrderActivities(orderIds: List<String>): List<MarketingOrderActivityDetail>? {
        return try {
            val orderIdsJoin = orderIds.joinToString(",")
            val params = mapOf("{orderIds}" to orderIdsJoin)
            val url = UrlEndpoint.MARKETING_PRODUCT_ORDER_DETAIL.getAvailableUrl(params)
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            if (stringBody == "[]")
                arrayListOf()
            else
                HttpClientHandler.json.decodeFromString<List<MarketingOrderActivityDetail>?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingOrderActivity error: $e", e)
            null
        }
    }

    /**
     * Mirrors fetchGiftActData against the PCOIN endpoint: it appends "&actid=" and decodes the
     * body directly.
     */
    suspend fun fetchPCoinActData(actId: String): MarketingPcoin? {
        return try {
            val giftActIdUrl = "&actid=$actId"
            val url = UrlEndpoint.MARKETING_PRODUCT_PCOIN.getAvailableUrl(giftActIdUrl)
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "url:${url}, stringBody:$stringBody")
            HttpClientHandler.json.decodeFromString<MarketingPcoin?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingPCoinActData error: $e", e)
            null
        }
    }

    /**
     * List variant for one product. The "[]" body becomes an empty list and any exception becomes
     * null.
     */
    suspend fun fetchPCoin(prodId: String): List<MarketingPcoin>? {
        return try {
            val params = mapOf("{prodId}" to prodId)
            val url = UrlEndpoint.MARKETING_PRODUCT_PCOIN.getAvailableUrl(params)
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            if (stringBody == "[]")
                arrayListOf()
            else
                HttpClientHandler.json.decodeFromString<List<MarketingPcoin>?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingPcoin error: $e", e)
            null
        }
    }

    /**
     * 用 requestLock 進行請求限制
     */
    suspend fun fetchProductPromos(prodIds: List<String>): Map<String, MarketPromo>? {
        // An empty id list returns at once, before taking the lock, reading the cache or making a
        // request.
        if (prodIds.isEmpty()) return emptyMap()
        return mutableMapOf<String, MarketPromo>().also {
            // The lock lives in the companion object, so calls from every instance of this class
            // queue behind one another. Reading the cache inside the lock lets a caller that
            // waited for an identical request get the cached map instead of fetching again. The
            // Mutex is not reentrant, so this method must not be reached again from within the
            // lock.
            requestLock.withLock {
                try {
                    // The key depends on order: ["1","2"] gives "1,2" and ["2","1"] gives "2,1",
                    // so the two are cached separately.
                    val cacheKey = prodIds.joinToString(",")

                    TimedCacheUtil.get(cacheKey)?.let { cache ->
                        AppLogger.logToTestLog("return from TimedCache key: $cacheKey")
                        // This return leaves the function from inside withLock, which still
                        // releases the mutex.
                        return cache as Map<String, MarketPromo>
                    }

                    val url = UrlEndpoint.MARKETING_PRODUCT_PROMO.getAvailableUrl()
                    // The joined ids are appended directly to the end of the endpoint URL rather
                    // than replacing a placeholder token.
                    val stringBody = data.fetchUrl(url + prodIds.joinToString(","), true)
                    // 空白回應視為無資料，解析失敗則記錄並略過
                    val fetchedProdPromos = try {
                        if (stringBody.isNotBlank())
                            HttpClientHandler.json.decodeFromString<List<MarketPromo>>(stringBody)
                        else
                            null
                    } catch (e: Exception) {
                        AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                        // Rethrowing sends a decode failure to the outer catch below, unlike
                        // fetchProductCoupons, which swallows it.
                        throw e
                    } ?: arrayListOf()
                    fetchedProdPromos.forEach { prodPromo -> it[prodPromo.prodId] = prodPromo }
                    // Stored only after a successful fetch, so an empty result from a blank body is
                    // cached too. An exception thrown earlier, a decode failure included, skips the
                    // cache, and the caller gets the empty or partial map.
                    TimedCacheUtil.putWithDefaultExpiry(it, cacheKey)
                } catch (e: Exception) {
                    // Failures are only logged here, and the map built so far is returned.
                    AppLogger.logError(logTag, throwable = e)
                }
            }
        }
    }

    /**
     * Decodes a single object, not a list, for one product, with no empty-body shortcut.
     */
    suspend fun fetchRaiseBonus(prodId: String): MarketingRaiseBonus? {
        return try {
            val params = mapOf("{prodId}" to prodId)
            val url = UrlEndpoint.MARKETING_PRODUCT_RAISEBONUS.getAvailableUrl(params)
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            HttpClientHandler.json.decodeFromString<MarketingRaiseBonus?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingRaiseBonus error: $e", e)
            null
        }
    }

    /**
     * Uses the same "&actid=" suffix style as the bonus and gift lookups, against the raise-bonus
     * endpoint.
     */
    suspend fun fetchRaiseBonusActData(actId: String): MarketingRaiseBonus? {
        return try {
            val actIdUrl = "&actid=$actId"
            val url = UrlEndpoint.MARKETING_PRODUCT_RAISEBONUS.getAvailableUrl(actIdUrl)
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "url:${url}, stringBody:$stringBody")
            HttpClientHandler.json.decodeFromString<MarketingRaiseBonus?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchMarketingRaisebonusActData error: $e", e)
            null
        }
    }


    /**
     * Fills {actId} and decodes a single nullable object. A fetch or decode failure ends as null.
     */
    suspend fun fetchRegionIdByActivityId(actId: String): MarketingRegionId? {
        return try {
            val params = mapOf("{actId}" to actId)
            val url = UrlEndpoint.REGIONID_BY_ACTIVITYID.getAvailableUrl(params)
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "url:${url}, stringBody:$stringBody")
            HttpClientHandler.json.decodeFromString<MarketingRegionId?>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchRegionIdByActivityId error: $e", e)
            null
        }
    }

    /**
     * There is no try/catch here, so a network error or a body that is not a JSON object reaches
     * the caller as an exception.
     */
    suspend fun checkTaskCampaignEligible(xid: String): Boolean {
        val url = UrlEndpoint.MARKETING_CAMPAIGN.getAvailableUrl()
        val stringBody = data.fetchUrl(url.replace("{xid}", xid), true)
        // Only a value that parses as the integer 1 counts as eligible, whether it arrives as the
        // number 1 or the string "1". A missing field, 0, null or non-numeric text all give false.
        return HttpClientHandler.json.parseToJsonElement(stringBody).jsonObject["IsTaskCampaignEligible"]?.jsonPrimitive?.intOrNull == 1
    }

    /**
     * 使用耗材
     */
    suspend fun useCoupons(memberId: String, couponData: String): Boolean? {
        // couponData goes into the {data} placeholder as is. The result uses the same length-two
        // rule as cancelUseCoupons: true, false, or null on exception.
        return try {
            val params = mapOf(
                "{memberId}" to memberId,
                "{data}" to couponData
            )
            val url = UrlEndpoint.USE_COUPONS.getAvailableUrl(params)
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "url:${url}, stringBody:$stringBody, status:${stringBody.length}")
            if (stringBody.length != 2) false else true
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag postMarketingCouponSession error: $e", e)
            null
        }
    }

    companion object {
        /**
         * One mutex per process rather than per instance, so all clients share the serialization
         * of fetchProductPromos.
         */
        private val requestLock = Mutex()
    }

}
