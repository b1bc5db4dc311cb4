/*
 * Sends recommendation and hot-keyword requests as JSON POSTs and decodes the JSON replies into
 * model objects, returning null on a non-200 status, a blank body or a decode failure. Both
 * recommendation calls first fill a per-instance cache of restricted category entries from a
 * separate endpoint, and put that list into every request they build. The cache is filled on first
 * use and reused after that. Only fetchAggregatedRecommendData and fetchRecommendHotKeywordData
 * wrap their whole body in a try that rethrows cancellation.
 */
package tw.com.quavazo.shared24h.network.api

import tw.com.quavazo.shared24h.network.api.ApiHelpers.logError
import java.util.concurrent.CancellationException
import base.BaseApi
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import minolia.model.AggregatedRecommendData
import minolia.model.CateInfoData
import minolia.model.HotKeywordData
import minolia.model.HotKeywordRequestBody
import minolia.model.MinoliaResp
import minolia.model.RecommendRequest
import minolia.model.RecommendWCateInfoData
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * API implementation for fetching recommend data.
 */
class RecommendApi(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {

    val logTag = "[ShareLib][RecommendApi]"
    private val clientId = "mbe"
    private val appKey = "YOUR_APP_KEY"

    /**
     * Shared by both recommendation calls. Null means not loaded yet, or the last load got a blank
     * body, so the load is tried again on the next call. An empty list, from a body that would not
     * decode, is non-null and is kept for the life of the instance.
     */
    private var cachedItems: List<CateInfoData>? = null

    /**
     * Fetches aggregated recommend data.
     *
     * @param recPos The recommendation position.
     * @param uid The user ID.
     * @param venGuid The vendor GUID.
     * @param venSession The vendor session id.
     * @param recType The recommendation type.
     * @return The [AggregatedRecommendData] or null if the request fails.
     */
    suspend fun fetchAggregatedRecommendData(
        recPos: String,
        uid: String,
        venGuid: String,
        venSession: String,
        recType: String
    ): AggregatedRecommendData? {
        return try {
            val url = UrlEndpoint.AGGREGATED_RECOMMEND_API.getAvailableUrl()
            if (cachedItems == null)
                cachedItems = getRestrictedData()
            // The sixth positional argument is the count that fetchRecommendData fills from topk.
            // Aggregated requests always send 0 for it and send no category code, weighted
            // category info or gid.
            val body = RecommendRequest(  cachedItems, clientId, recPos, recType,appKey, 0, uid= uid, venGuid = venGuid, venSession = venSession, categCode = null, wCategInfo = null, gid = null)
            val response = data.fetchResourceWithDefaults(
                fullUrl = url,
                httpMethod = HttpMethod.Post,
                requestBody = Json.encodeToString(RecommendRequest.serializer(), body),
                contentType = ContentType.Application.Json
            )

            // Only an exact 200 counts as success. Any other status, including other 2xx codes, is
            // logged and returns null.
            if (response.httpStatusCode == HttpStatusCode.OK.value) {
                // A blank 200 body returns null without logging anything.
                if (response.body.isNotBlank()) {
                    try {
                        HttpClientHandler.json.decodeFromString(AggregatedRecommendData.serializer(), response.body)
                    } catch (e: Exception) {
                        AppLogger.logError(
                            "[ShareLib][HttpClientHandler]",
                            "bodyString: ${response.body}",
                            e
                        )
                        null
                    }
                } else null
            } else {
                AppLogger.logDebug(logTag, "fetchAggregatedRecommendData failed with status code: ${response.httpStatusCode}, body: ${response.body}")
                null
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates. Without this, the Throwable
            // catch below would swallow it and return null.
            throw e
        } catch (e: Throwable) {
            // Catches Throwable, so errors as well as exceptions from URL lookup, the cache load,
            // encoding or the request all end as a logged null.
            AppLogger.logError(logTag, "fetchAggregatedRecommendData failed", e)
            null
        }
    }

    /**
     * Fetches recommend data.
     *
     * @param recPos The recommendation position.
     * @param uid The user ID.
     * @param venGuid The vendor GUID.
     * @param categCode The category code.
     * @return The [MinoliaResp] or null if the request fails.
     */
    suspend fun fetchRecommendData(
        recPos: String,
        uid: String,
        venGuid: String,
        venSession: String,
        recType: String,
        topk:Int,
        categCode: String?,
        wCategInfo: List<RecommendWCateInfoData>?,
        gid: String?
    ): MinoliaResp? {
        // The URL lookup, the restricted-data load, encoding and the request all run outside any
        // try here. Their exceptions reach the caller instead of becoming null.
        val url = UrlEndpoint.MINOLIA_API.getAvailableUrl()
        if (cachedItems == null)
            cachedItems = getRestrictedData()

        // An empty wCategInfo is sent as null, the same as when none is given.
        val recemdRequest = RecommendRequest(cachedItems, clientId, recPos, recType,appKey, topk,uid = uid, venGuid = venGuid, venSession = venSession, categCode = categCode, wCategInfo = if (wCategInfo.isNullOrEmpty()) null else wCategInfo, gid = gid)
        // The same request is encoded once for the test log and again for the body, so both hold
        // identical JSON.
        AppLogger.logToTestLog("recmRequest: ${Json.encodeToString(RecommendRequest.serializer(), recemdRequest)}")
        // The HTTP status is not checked here. Only the text is inspected.
        val responseText = data.fetchText(
            url = url,
            method = HttpMethod.Post,
            body = Json.encodeToString(RecommendRequest.serializer(), recemdRequest)
        )
        return try {
            // A blank reply skips decoding and yields null. A reply that fails to decode is logged
            // with its body and also yields null.
            responseText.takeIf { it.isNotBlank() }?.let { jsonString ->
                try {
                    HttpClientHandler.json.decodeFromString(MinoliaResp.serializer(), jsonString)
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $jsonString", e)
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }.also {
            // Logs every outcome, including null.
            AppLogger.logDebug(logTag," $logTag log result  $it")
        }
    }

    suspend fun fetchRecommendHotKeywordData(placement: String, deviceId: String, deviceType: String): HotKeywordData? {
        return try {
            val url = UrlEndpoint.RECOMMEND_HOT_KEYWORD.getAvailableUrl()
            val requestBody = HotKeywordRequestBody(placement, deviceId, deviceType)
            val requestBodyString = Json.encodeToString(HotKeywordRequestBody.serializer(), requestBody)
            val response = data.fetchResourceWithDefaults(
                fullUrl = url,
                httpMethod = HttpMethod.Post,
                requestBody = requestBodyString,
                contentType = ContentType.Application.Json
            )
            if (response.httpStatusCode == HttpStatusCode.OK.value) {
                if (response.body.isNotBlank()) {
                    try {
                        HttpClientHandler.json.decodeFromString(HotKeywordData.serializer(), response.body)
                    } catch (e: Exception) {
                        AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: ${response.body}", e)
                        null
                    }
                } else null
            } else {
                AppLogger.logDebug(logTag, "fetchRecommendHotKeywordData failed with status code: ${response.httpStatusCode}, body: ${response.body}")
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Unlike the aggregated call, this catch takes only Exception and logs through
            // ApiHelpers.logError.
            logError(e, logTag, " fetchRecommendHotKeywordData error: ", logTag)
            null
        }
    }

    /**
     * Expects the body to be a JSON array of strings and wraps each one as a CateInfoData. For
     * example, ["a","b"] gives a two-item list. A blank body returns null. An undecodable body
     * gives an empty list.
     */
    private suspend fun getRestrictedData(): ArrayList<CateInfoData>? {
        val url = UrlEndpoint.RESTRICT_API.getAvailableUrl()

        val bodyString  = data.fetchUrl(url,true)
        AppLogger.logDebug(logTag, " ${logTag} getRestrictedData log stringBody with id ${bodyString}")
        if (bodyString.isBlank()) return null

        val bodyList :List<String>? = if (bodyString.isNotBlank()) {
            try {
                HttpClientHandler.json.decodeFromString(ListSerializer(String.serializer()), bodyString)
            } catch (e:Exception){
                // The decode error is logged and bodyList becomes null. The loop below then adds
                // nothing, so an empty list is returned rather than null.
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                null
            }
        } else {
            null
        }
        val list = ArrayList<CateInfoData>()
        bodyList?.forEach {
            list.add(CateInfoData(it))
        }
        return list
    }
}
