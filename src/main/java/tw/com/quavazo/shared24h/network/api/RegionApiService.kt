/*
 * Fetches region data as JSON from remote endpoints and decodes it into model types. Every suspend
 * method follows the same path: log, fill a URL template's placeholders through getAvailableUrl,
 * fetch the body with data.fetchUrl, then decode it with data.json. Any exception from building,
 * fetching or decoding is logged and turned into a null return. A successful call never returns
 * null, so null always means failure. The methods share no mutable state and can be called in any
 * order; the paged ones take a zero-based page and convert it to an offset.
 */
package tw.com.quavazo.shared24h.network.api

import tw.com.quavazo.shared24h.network.api.ApiHelpers.logError
import base.BaseApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import region.model.RegionCouponProdData
import region.model.RegionCouponData
import region.model.RegionInfoData
import region.model.SignInfo
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

class RegionApiService(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {
    /**
     * The tag combines the runtime class's simple name with the ShareLib prefix. Each method
     * passes it as the log tag and also repeats it inside the message text.
     */
    private val logTag = "[ShareLib][${this::class.simpleName}]"

    suspend fun fetchRegionInfoData(regionIds: List<String>): List<RegionInfoData?>? {
        try {
            AppLogger.logDebug(logTag,  "$logTag fetchRegionInfoData")

            // All ids go into the single {regionIds} placeholder, joined by commas. For example,
            // ["A","B"] becomes "A,B", and an empty list gives an empty value.
            val rawUrl = UrlEndpoint.REGIONS.getAvailableUrl(
                mapOf("{regionIds}" to regionIds.joinToString(","))
            )
            AppLogger.logDebug(tag = logTag, text = rawUrl)
            val rawJSONData = data.fetchUrl(rawUrl, true)
            // Elements are nullable, so a JSON null inside the array decodes as a null entry
            // instead of throwing. The list itself is non-null whenever decoding succeeds.
            val result = data.json.decodeFromString(ListSerializer(RegionInfoData.serializer().nullable), rawJSONData)
            return result
        } catch (e: Exception) {
            // This catch handles failures from the URL, the fetch and the decode alike. The caller
            // only sees null, with no detail.
            logError(e, logTag, " fetchRegionInfoData error: ", logTag)
            return null
        }
    }

    suspend fun fetchRegionCouponData(regionId: String, page: Int, pageSize: Int): RegionCouponData? {
        try {
            AppLogger.logDebug(logTag,  "$logTag fetchRegionCouponData")

            // Page is zero-based. Page 2 with pageSize 20 gives offset 40 and limit 20, and page 0
            // starts at offset 0.
            val offset = (page) * pageSize

            val rawUrl = UrlEndpoint.CATEGORY_COUPON_PRODS.getAvailableUrl(
                mapOf("{regionId}" to regionId, "{offset}" to offset.toString(), "{limit}" to pageSize.toString())
            )
            AppLogger.logDebug(tag = logTag, text = rawUrl)
            val rawJSONData = data.fetchUrl(rawUrl, true)

            // The whole response must be one object matching RegionCouponData, or decoding throws
            // and the method returns null.
            val result = data.json.decodeFromString<RegionCouponData>(rawJSONData)
            return result
        } catch (e: Exception) {
            logError(e, logTag, " fetchRegionCouponData error: ", logTag)
            return null

        }
    }

    suspend fun fetchSignInfoData(regionId: String): List<SignInfo?>? {
        try {
            AppLogger.logDebug(logTag,  "$logTag fetchSignInfoData")

            val rawUrl = UrlEndpoint.CATEGORY_SIGN_CHECK.getAvailableUrl(mapOf("{regionId}" to regionId))
            AppLogger.logDebug(tag = logTag, text = rawUrl)
            val rawJSONData = data.fetchUrl(rawUrl, true)

            // As in fetchRegionInfoData, null array entries are kept as nulls rather than
            // rejected.
            val result = data.json.decodeFromString<List<SignInfo?>>(rawJSONData)
            return result
        } catch (e: Exception) {
            logError(e, logTag, " fetchSignInfoData error: ", logTag)
            return null
        }
    }


    suspend fun fetchRegionEnterpriseData(timestamp: String): List<String>? {
        try {
            AppLogger.logDebug(logTag,  "$logTag fetchRegionEnterpriseData")

            val rawUrl = UrlEndpoint.ENTAREA_DATA.getAvailableUrl(mapOf("{timestamp}" to timestamp))
            AppLogger.logDebug(tag = logTag, text = rawUrl)
            val rawJSONData = data.fetchUrl(rawUrl, true)

            // The body is parsed into a JsonElement first and then decoded as a list of strings. A
            // body that is not an array of strings throws and ends in null.
            val result = data.json.decodeFromJsonElement(ListSerializer(String.serializer()), data.json.parseToJsonElement(rawJSONData))
            return result
        } catch (e: Exception) {
            logError(e, logTag, " fetchRegionEnterpriseData error: ", logTag)
            return null
        }
    }


    suspend fun fetchRegionNewProductCount(regionId: String): Int? {
        try {
            AppLogger.logDebug(logTag,  "$logTag fetchRegionNewProductCount")

            val rawUrl = UrlEndpoint.CATEGORY_NEW_COUNT.getAvailableUrl(mapOf("{regionId}" to regionId))
            AppLogger.logDebug(tag = logTag, text = rawUrl)
            val rawJSONData = data.fetchUrl(rawUrl, true)

            // The body must be a bare JSON integer such as 5. An object, a string or an empty body
            // throws here, and the method returns null.
            val result = data.json.decodeFromJsonElement(Int.serializer(), data.json.parseToJsonElement(rawJSONData))
            return result
        } catch (e: Exception) {
            logError(e, logTag, " fetchRegionNewProductCount error: ", logTag)
            return null
        }
    }

    suspend fun fetchRegionNewProductData(regionId: String, page: Int, pageSize: Int): List<RegionCouponProdData?>? {
        // The try is used as an expression, so the last value of the try branch or the catch
        // branch becomes the return value.
        return try {
            AppLogger.logDebug(  logTag,  "$logTag fetchRegionNewProductData")
            // Same zero-based offset formula as fetchRegionCouponData, sent with the same {offset}
            // and {limit} placeholders.
            val offset = page  * pageSize
            val rawUrl = UrlEndpoint.CATEGORY_NEW_PRODS.getAvailableUrl(
                mapOf("{regionId}" to regionId, "{offset}" to offset.toString(), "{limit}" to pageSize.toString())
            )
            AppLogger.logDebug(tag = logTag, text = rawUrl)
            val rawJSONData = data.fetchUrl(rawUrl, true)
            val result = data.json.decodeFromString(ListSerializer(RegionCouponProdData.serializer().nullable), rawJSONData)
            result
        } catch (e: Exception) {
            logError(e, logTag, " fetchRegionNewProductData error: ", logTag)
            null
        }
    }

    suspend fun fetchRegionActivityProductCount(activityId: String): Int? {
        return try {
            AppLogger.logDebug(  logTag,  "$logTag fetchRegionActivityProductCount")
            val rawUrl = UrlEndpoint.CATEGORY_ACTIVE_PRODUCT_COUNT.getAvailableUrl(mapOf("{activityId}" to activityId))
            AppLogger.logDebug(tag = logTag, text = rawUrl)
            val rawJSONData = data.fetchUrl(rawUrl, true)

            // Same bare-integer decoding as fetchRegionNewProductCount; any other body shape gives
            // null.
            val result = data.json.decodeFromJsonElement(Int.serializer(), data.json.parseToJsonElement(rawJSONData))
            result
        } catch (e: Exception) {
            logError(e, logTag, " fetchRegionActivityProductCount error: ", logTag)
            null
        }
    }

    suspend fun fetchRegionActivityProductData(activityId: String, page: Int, pageSize: Int): List<RegionCouponProdData?>? {
        return try {
            AppLogger.logDebug(  logTag,  "$logTag fetchRegionActivityProductData")
            // the activity endpoint counts its offset from 1
            val offset = (page ) * pageSize   +1
            val rawUrl = UrlEndpoint.CATEGORY_ACTIVE_PRODS.getAvailableUrl(
                mapOf("{activityId}" to activityId, "{offset}" to offset.toString(), "{limit}" to pageSize.toString())
            )
            AppLogger.logDebug(tag = logTag, text = rawUrl)
            val rawJSONData = data.fetchUrl(rawUrl, true)

            // Null entries in the product array decode as nulls, so callers must skip them.
            val result = data.json.decodeFromString(ListSerializer(RegionCouponProdData.serializer().nullable), rawJSONData)
            result
        } catch (e: Exception) {
            logError(e, logTag, " fetchRegionActivityProductData error: ", logTag)
            null
        }
    }

}
