package tw.com.quavazo.shared24h.client

import com.google.android.gms.internal.mlkit_vision_barcode.r0_2
import com.google.android.gms.internal.mlkit_vision_common.t4_2
import com.google.android.gms.internal.mlkit_vision_common.u4_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2
import io.ktor.http.encodeURLParameter
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import app.shipping.ABTestingConfigVo
import app.shipping.ABTestingExperimentVo
import app.shipping.SearchResultsAlsoSearchVo
import tw.com.quavazo.shared24h.client.CommonClient.EventType
import tw.com.quavazo.shared24h.client.CommonClient.RemoteConfigFileName
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.network.api.RmnApi
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.RouteConfig

class ApiClient : BaseClient() {

    val logTag: String
    val settings: RouteConfig

    val apiProvider: Lazy<Any>

    val ioDispatcher: Lazy<Any>

    val defaultDispatcher: Lazy<Any>

    /** Rmn 事件用的 API */
    val cacheApi: Lazy<RmnApi>

    /**
     * 發送事件
     * 根據 EventType 分派到對應的 API 端點
     */
    suspend fun sendEvent(
        eventType: EventType,
        name: String,
        data: Map<String, Any>
    ): Boolean {
        // Local copy; the lazy API is only resolved when the RMN branch runs.
        val cacheApi = cacheApi
        val logTag = logTag
        return try {
            when (eventType) {
                EventType.MARCO_TAG -> {
                    getApiService().sendMarcoTagEvent(
                        Json.encodeToString(
                            JsonElement.serializer(),
                            u4_2.a(mapOf("events" to l6_2.i(mapOf("name" to name, "params" to data))))
                        )
                    )

                }

                // Builds the query string by hand; list values become a JSON array string before
                // encoding.
                EventType.SST -> {
                    val sstParams = mutableMapOf<String, String>()
                    sstParams["eventName"] = name
                    for ((key, value) in data) {
                        when (value) {
                            is List<*> -> {
                                // 處理陣列參數
                                val jsonArray = mutableListOf<String>()
                                @Suppress("UNCHECKED_CAST")
                                val list = value as List<Any?>
                                for (item in list) {
                                    if (item is Map<*, *>) {
                                        @Suppress("UNCHECKED_CAST")
                                        val m = item as Map<String, Any>
                                        jsonArray.add(Json.encodeToString(
                                            JsonElement.serializer(),
                                            u4_2.a(m)
                                        ))
                                    } else {
                                        // Items that are not maps are sent as their string form,
                                        // so a null item becomes "null".
                                        jsonArray.add(item.toString())
                                    }
                                }
                                // An empty list adds no key at all, so the parameter is left out
                                // of the query.
                                if (jsonArray.isNotEmpty()) {
                                    val arrayStr = t4_2.a(jsonArray).toString()
                                    // Only the values are URL-encoded; keys and eventName go in as
                                    // they are.
                                    sstParams[key] = arrayStr.encodeURLParameter(false)
                                }
                            }
                            else -> {
                                // 單一參數也需要 URL encode
                                sstParams[key] = value.toString().encodeURLParameter(false)
                            }
                        }
                    }
                    // 組成 query 字串
                    var debugParams = ""
                    // Every pair is followed by "&", so the query ends with one. For example, name
                    // "view" and data {"q" to "a b"} give "eventName=view&q=a%20b&".
                    for ((k, v) in sstParams) { debugParams += "$k=$v&" }
                    getApiService().sendSstEvent(query = debugParams)
                }

                EventType.VENRASS -> {
                    val json = r0_2.a { }
                    getApiService().sendVenrassEvent(
                        enterType = name,
                        body = json.encodeToString(JsonElement.serializer(), u4_2.a(data))
                    )
                }

                EventType.RMN -> {
                    // Check if Rmn event is enabled
                    AppLogger.debug(logTag, "in RMN rmnApi.getEnableRmnEvent() : ${cacheApi.value.getEnableRmnEvent()}")
                    if (!cacheApi.value.getEnableRmnEvent()) {
                        AppLogger.info(logTag, "in RMN 不送Rmn事件")
                        // When RMN events are switched off, nothing is sent but the call still
                        // reports success.
                        return true
                    }

                    val feedId = cacheApi.value.getRmnFeedId()

                    // data contains "events" array
                    val eventList = data["events"]
                    // A missing or non-list "events" entry sends nothing and returns false.
                    when (eventList) {
                        is List<*> -> {
                            // Add feedId to each event in the list
                            val updatedEvents = eventList.map { item ->
                                (item as Map<*, *>).toMutableMap().apply {
                                    // Overwrites any feedId the caller already put on the event,
                                    // so every event matches the feed used for the request.
                                    this["feedId"] = feedId
                                }
                            }
                            getApiService().sendRmnEvent(
                                feedId = feedId,
                                body = Json.encodeToString(
                                    JsonElement.serializer(),
                                    u4_2.a(mapOf("events" to updatedEvents))
                                )
                            )
                        }
                        else -> false
                    }
                }

                else -> false
            }
        } catch (e: Exception) {
            // Any failure in any branch, including a non-map item in the RMN events list, ends
            // here and is reported as false.
            AppLogger.error(logTag, throwable = e)
            false
        }
    }

    /**
     * 取得超取取貨資訊頁圖文說明文字
     * E_TICKET_711_INFO 的 voucherExchange.disclaimer
     * 失敗或無資料時回傳預設字串
     */
    suspend fun fetchVoucherDisclaimer(): String? {
        val logTag = logTag
        // Default text, returned when the request fails, the field is missing, or the value is
        // blank.
        var s = "系統將於兌換後陸續更新狀態，請以門市核銷結果為準。"
            try {
                val response = getApiService().getRemoteConfig(
                    remoteConfig = RemoteConfigFileName.E_TICKET_711_INFO.value
                )
                    val voucherExchange = response
                        ?.let { it.jsonObject["voucherExchange"] }
                        ?.let { it.jsonObject["disclaimer"] }
                    voucherExchange?.let { SwitchApiUtil.toValue(it) }
                        ?.toString()
                        ?.takeIf { !it.isBlank() }
                        ?.let { s = it }
            } catch (e: Exception) {
                AppLogger.error(logTag, throwable = e)
            }
        return s
    }

    /**
     * 取得 A/B Testing 實驗設定
     */
    suspend fun fetchABTestingConfig(
        mednoId: String,
        deviceType: String
    ): ABTestingConfigVo {
        return try {
            val response = getApiService().getABTestingConfig(
                memberId = mednoId,
                deviceCategory = deviceType
            )
            // Only isTreatment is copied over; a null response gives the default config.
            response?.let {
                ABTestingConfigVo(
                    experiments = ABTestingExperimentVo(
                        searchResultsAlsoSearch = SearchResultsAlsoSearchVo(
                            isTreatment = it.experiments.searchResultsAlsoSearch.isTreatment
                        )
                    )
                )
            } ?: ABTestingConfigVo()
        } catch (e: Exception) {
            // Errors fall back to the default config, so callers always get a usable value.
            AppLogger.error("fetchABTestingConfig error", e.message)
            ABTestingConfigVo()
        }
    }

    /**
     * 取得相關搜尋關鍵字
     */
    suspend fun fetchAlsoSearchRelatedKeywords(
        deviceType: String
    ): List<String> {
        return try {
            val response = getApiService().getAlsoSearchRelatedKeywords(
                deviceCategory = deviceType
            )
            response?.relatedKeywords ?: emptyList()
        } catch (e: CancellationException) {
            AppLogger.error("fetchAlsoSearchRelatedKeywords cancelled", e.message)
            throw e
        } catch (e: Exception) {
            AppLogger.error("fetchAlsoSearchRelatedKeywords error", e.message)
            emptyList()
        }
    }
}
