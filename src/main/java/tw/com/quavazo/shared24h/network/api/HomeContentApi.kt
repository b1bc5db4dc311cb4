@file:OptIn(InternalSerializationApi::class)

package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import app.index.model.AutoThemeData
import app.index.model.AutoVideoDada
import app.index.model.AutoVideoProd
import app.index.model.BankOffer
import app.index.model.CmsOnsaleData
import app.index.model.HotSaleData
import app.index.model.IndexBlock
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

class HomeContentApi(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {

    /**
     * Evaluates to "[ShareLib][HomeContentApi]" and is used as the tag for every debug log in
     * this class.
     */
    val logTag = "[ShareLib][${HomeContentApi::class.simpleName}]"

    /**
     * Preview is used only when isPreview is true and ts is non-blank; otherwise the production
     * endpoint is used.
     */
    suspend fun fetchAutoArea(ts: String?, isPreview: Boolean): Map<String, AutoThemeData> {
        AppLogger.logDebug(logTag, " fetchAutoArea start")

        // 依 isPreview 與是否有 ts 決定要打哪支 API
        val url = if (isPreview && !ts.isNullOrBlank()) {
            // 預覽：用帶 &ts=... 的端點
            UrlEndpoint.AUTO_THEME_PREVIEW_API.getAvailableUrl("&ts=$ts")
        } else {
            // 正式（或預覽但沒帶 ts）：用正式端點
            UrlEndpoint.AUTO_THEME_API.getAvailableUrl()
        }

        // 1) 打 API（走統一 HttpClientHandler）
        val bodyString = client.fetchUrl(url = url, useCache = true)
        // A blank body returns an empty map. A non-blank body that is not a JSON object throws
        // from the decode below.
        if (bodyString.isBlank()) {
            return LinkedHashMap()
        }

        // 2) 先轉成通用 JSON Map<String, JsonElement>
        val root = Json.decodeFromString(
            MapSerializer(String.serializer(), JsonElement.serializer()),
            bodyString
        )

        // Absent keys give null and are skipped. A present but malformed node throws, because this
        // decode is not wrapped in a try.
        fun decodeTheme(key: String): AutoThemeData? {
            val node = root[key] ?: return null
            return HttpClientHandler.json.decodeFromJsonElement(AutoThemeData.serializer(), node)
        }

        // 3) 解析所有 key
        val targetKeys = listOf(
            "brand", "window", "window1", "window2",
            "hot", "hero",
            "topicwindow2-1","topicwindow2-2","topicwindow2-3","topicwindow2-4",
            "topicwindow2-5","topicwindow2-6","topicwindow2-7","topicwindow2-8",
            "topicwindow2-9","topicwindow2-10","topicwindow2-11"
        )

        // LinkedHashMap keeps the order of targetKeys, so callers iterate themes in that fixed
        // order rather than response order.
        val themes = LinkedHashMap<String, AutoThemeData>()
        targetKeys.forEach { k ->
            decodeTheme(k)?.let { themes[k] = it }
        }
        return themes
    }


    suspend fun fetchAutoVideo(): List<AutoVideoDada> {
        AppLogger.logDebug(logTag, " $logTag fetchAutoVideo")

        val url = UrlEndpoint.VIDEO_COLLECTION.getAvailableUrl()
        val bodyString = client.fetchUrl(url = url, useCache = true)

        // Stays null on a blank body or on a decode failure; both cases end as an empty list.
        var result: List<AutoVideoDada>? = null
        try {
            if (bodyString.isNotBlank()) {
                result = HttpClientHandler.json.decodeFromString(ListSerializer(AutoVideoDada::class.serializer()), bodyString)
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
        }

        AppLogger.logDebug(logTag, " $logTag log result with list $result")

        return result ?: ArrayList()
    }

    suspend fun fetchAutoVideoProd(videoId: String): List<AutoVideoProd> {
        AppLogger.logDebug(logTag, " $logTag fetchAutoVideoProd")

        val varValue = videoId // 預期要換的值
        // The endpoint template's "{videId}" placeholder is swapped for videoId verbatim; if the
        // placeholder is absent, the URL is unchanged.
        val url = UrlEndpoint.AUTO_VIDEO_PROD_API_PARAM.getAvailableUrl().replace("{videId}", varValue)
        val bodyString = client.fetchUrl(url = url, useCache = true)

        var result: List<AutoVideoProd>? = null
        try {
            if (bodyString.isNotBlank()) {
                result = HttpClientHandler.json.decodeFromString(ListSerializer(AutoVideoProd::class.serializer()), bodyString)
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
        }

        AppLogger.logDebug(logTag, " $logTag log result with list $result")

        return result ?: ArrayList()
    }

    /**
     * Fetches the bank offer data from the configured API endpoint.
     */
    suspend fun fetchBankOffer(): BankOffer? {
        AppLogger.logDebug(logTag, " $logTag fetchBankOffer")

        val url = UrlEndpoint.BANK_OFFER_API_PARAM.getAvailableUrl()
        val currentTime = System.currentTimeMillis()
        // The current epoch milliseconds are appended straight onto the endpoint with no
        // separator, so calls made in different milliseconds never share a URL.
        val fullUrl = "$url$currentTime"

        val bodyString = client.fetchUrl(url = fullUrl, useCache = true)

        // Blank and unparsable bodies both map to null, so callers cannot tell them apart.
        val result: BankOffer? = if (bodyString.isNotBlank()) {
            try {
                HttpClientHandler.json.decodeFromString(BankOffer::class.serializer(), bodyString)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                null
            }
        } else {
            null
        }

        AppLogger.logDebug(logTag, " $logTag log result with id $result")

        return result
    }

    /**
     * Fetches CMS on-sale data from the configured API endpoint.
     *
     * @param ts Optional timestamp, or the preview slot when isPreview is true.
     * @param isPreview If true, requests the preview slot given by ts.
     * @return A list of CmsOnsaleData, or an empty list if the response is empty or has no data.
     */
    suspend fun fetchCmsOnsale(
        ts: String?,
        isPreview: Boolean
    ): List<CmsOnsaleData> {
        AppLogger.logDebug(logTag, " $logTag fetchCmsOnsale")

        // 1. Determine the base URL based on parameters
        val url = if (isPreview && ts.isNullOrBlank()) {
            // Preview needs a non-blank ts to choose a slot, so it returns an empty list before
            // any request is made.
            return ArrayList() // Return empty if preview requested but no timestamp provided
        } else if (!isPreview && ts != null) {
            "${UrlEndpoint.CMS_SALE_URL.getAvailableUrl()}?timestamp=$ts"
        } else if (isPreview) {
            // Reached only when isPreview is true and ts is non-blank; ts goes into the slot query
            // parameter unencoded.
            UrlEndpoint.CMS_SALE_URL.getAvailableUrl("/preview?slot=$ts&t=${System.currentTimeMillis()}")
        } else {
            UrlEndpoint.CMS_SALE_URL.getAvailableUrl()
        }

        // 2. Fetch the raw JSON string from the API
        val bodyString = client.fetchUrl(url = url, useCache = true)

        // 3. Parse the JSON response
        // The API returns a JSON object { "data": [...] }.
        // If the body is empty or has no data, an empty list is returned.
        val cmsList = if (bodyString.isNotEmpty()) {
            // Only the "data" key is kept; a missing key yields an empty list. There is no try
            // here, so a malformed body throws to the caller.
            HttpClientHandler.json.decodeFromString<Map<String, List<CmsOnsaleData>>>(bodyString)["data"]
        } else {
            null
        }

        return cmsList ?: ArrayList()
    }

    /**
     * Fetches auto representative data from the configured API endpoint.
     *
     * @return HotSaleData object, or null if the body is empty, unparsable or has no InfocalProd.
     */
    internal suspend fun fetchAutoAutoRep(): HotSaleData? {
        val url = UrlEndpoint.AUTO_AUTO_REP_API_V2.getAvailableUrl()
        val bodyString = client.fetchUrl(url = url, useCache = true)
        val root: Map<String, JsonElement>? = try {
            if (bodyString.isNotBlank()) {
                HttpClientHandler.json.decodeFromString(
                    MapSerializer(String::class.serializer(), JsonElement::class.serializer()),
                    bodyString
                )
            } else null
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
            null
        }

        // 只抓 InfocalProd
        val infocal = root?.get("InfocalProd")
        // An unparsable body or a missing "InfocalProd" gives null, but a malformed "InfocalProd"
        // node throws, since this decode sits outside the try.
        return infocal?.let { HttpClientHandler.json.decodeFromJsonElement(HotSaleData.serializer(), it) }
    }


    /**
     * 取得區塊索引資料
     *
     * @param ts 版型版本或時間戳（drawingTool 為 true 時作為 query 帶入 API）
     * @param drawingTool 是否為繪圖/自訂版型，true 時從預覽端點取得（獲取自定版型），false 為預設版型
     * @return List<IndexBlock>，若無資料回傳空 List
     */
    suspend fun fetchIndexBLock(
        ts: String,
        drawingTool: Boolean
    ): List<IndexBlock> {
        AppLogger.logDebug(logTag, " $logTag fetchIndexBLock $ts")

        // 1. Determine the base URL based on drawingTool
        val url = if (drawingTool) {
            // drawingTool = true -> 從預覽端點取得 (獲取自定版型)
            UrlEndpoint.HOMEPAGE_LAYOUT_V2.getAvailableUrl("?op=preview&ts=$ts")
        } else {
            // drawingTool = false -> 從預設端點取得
            UrlEndpoint.HOMEPAGE_LAYOUT_V2.getAvailableUrl()
        }

        AppLogger.logDebug(logTag, " $logTag url: $url")

        // 2. Fetch the raw JSON array string from the API
        val bodyString = client.fetchUrl(url = url, useCache = true)

        // 3. Parse the JSON response
        var indexBlockList: List<IndexBlock>? = null
        // Decode failures are logged with the raw body and swallowed, so the caller gets an empty
        // list instead of an exception.
        try {
            if (bodyString.isNotBlank()) {
                // The API returns a JSON array: [{...}, {...}]
                indexBlockList = HttpClientHandler.json.decodeFromString(ListSerializer(IndexBlock::class.serializer()), bodyString)
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
        }

        return indexBlockList ?: ArrayList()
    }



}
