package base

import app.serialization.ApiResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import tw.com.quavazo.shared24h.client.vo.StatusCode
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.util.AppLogger

/** Base of the API classes: the handler that sends their requests and the common reply parsing. */
open class BaseApi(val data: HttpClientHandler = HttpClientHandler()) {

    val handler: HttpClientHandler
        get() = data

    val client: HttpClientHandler
        get() = data

    val httpClient: HttpClientHandler
        get() = data

    /**
     * Reads the generic reply {"Code": ..., "Msg": ...}. The body "OK" counts as success; a body
     * that is no JSON object, or an empty one, gives StatusCode.ERROR. With [allMap] the reply
     * carries a copy of it.
     */
    open fun parseResponse(stringBody: String, allMap: LinkedHashMap<*, *>?): ApiResponse {
        if (stringBody == "OK") {
            return ApiResponse(StatusCode.SUCCESS.value, null)
        }
        val responseMap = try {
            AppLogger.logInfo("BaseApi", "generateRespVo() stringBody: $stringBody")
            HttpClientHandler.json.decodeFromString(JsonObject.serializer(), stringBody)
        } catch (e: Exception) {
            AppLogger.logError("BaseApi", "stringBody: $stringBody", e)
            null
        }
        if (responseMap.isNullOrEmpty()) {
            return ApiResponse(StatusCode.ERROR.value, null)
        }
        val code = (responseMap["Code"] as? JsonPrimitive)?.contentOrNull ?: StatusCode.ERROR.value
        val msg = (responseMap["Msg"] as? JsonPrimitive)?.contentOrNull
        return if (allMap != null) ApiResponse(code, msg, allMap.toMap()) else ApiResponse(code, msg)
    }
}
