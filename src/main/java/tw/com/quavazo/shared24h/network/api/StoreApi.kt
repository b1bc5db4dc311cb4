/*
 * Fetches store data from three endpoints: activity info by activity ID, store info for several
 * store IDs, and recommendations for one store. Each method builds its URL by replacing a
 * placeholder token in an endpoint template. It then logs the URL, fetches the body through the
 * inherited data object and decodes it as a JSON list. Any exception is logged with logError and
 * turned into a null return, so null means the call failed, while an empty list is a valid reply.
 */
package tw.com.quavazo.shared24h.network.api

import tw.com.quavazo.shared24h.network.api.ApiHelpers.logError
import base.BaseApi
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import network.model.store.StoreActivityInfo
import network.model.store.StoreInfoData
import network.model.store.StoreRecommendData
import tw.com.quavazo.shared24h.util.AppLogger

internal class StoreApi(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {

    /**
     * The same tag is used both as the log tag and as the start of each message.
     */
    private val tag = "[ShareLib][${StoreApi::class.simpleName}]"

    /**
     * 依據活動ID，取得門市活動資訊
     */
    suspend fun fetchStoreActivityInfoData(actId: String):
            List<StoreActivityInfo>? {
        return try {
            AppLogger.logDebug(tag, "$tag fetchStoreActivityInfoData")
            // The map key must match the template's placeholder exactly, braces included, or the
            // ID is not substituted.
            val url = UrlEndpoint.STORE_ACTIVITY_INFO.getAvailableUrl(
                mapOf("{actId}" to actId)
            )
            AppLogger.logDebug(tag, url)
            val stringBody = data.fetchUrl(url, true)
            // If the body does not match the list shape, decoding throws and the method returns
            // null.
            data.json.decodeFromString<List<StoreActivityInfo>>(stringBody)
        } catch (e: Exception) {
            logError(e, tag, " fetchStoreActivityInfoData error: ", tag)
            null
        }
    }

    /**
     * 依據門市ID，取得門市資訊
     */
    suspend fun fetchStoreInfoData(storeIds: List<String>): List<StoreInfoData>? {
        return try {
            AppLogger.logDebug(tag, "$tag fetchStoreInfoData")
            val url = UrlEndpoint.STORES.getAvailableUrl(
                mapOf("{storeIds}" to storeIds.joinToString(","))
            )
            AppLogger.logDebug(tag, url)
            val stringBody = data.fetchUrl(url, true)
            data.json.decodeFromString<List<StoreInfoData>>(stringBody)
        } catch (e: Exception) {
            logError(e, tag, " fetchStoreInfoData error: ", tag)
            null
        }
    }

    /**
     * 依據門市ID，取得門市推薦資料
     */
    suspend fun fetchStoreRecommendData(storeId: String): List<StoreRecommendData>? {
        return try {
            AppLogger.logDebug(tag, "$tag fetchStoreRecommendData")
            // The result is a list for one store; null still means the request or decoding failed.
            val url = UrlEndpoint.STORE_RECOMMEND.getAvailableUrl(
                mapOf("{storeId}" to storeId)
            )
            AppLogger.logDebug(tag, url)
            val stringBody = data.fetchUrl(url, true)
            data.json.decodeFromString<List<StoreRecommendData>>(stringBody)
        } catch (e: Exception) {
            logError(e, tag, " fetchStoreRecommendData error: ", tag)
            null
        }
    }

}
