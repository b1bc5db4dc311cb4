package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import member.LoginInfo
import network.model.member.PiAddResult
import network.model.member.SysMaintainStatus
import app.shipping.SstEventDetailVo
import app.shipping.SstEventPostBodyVo
import tw.com.quavazo.shared24h.client.ActionType
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * Shared API calls: system maintenance, member login info and logout,
 * CMS notification, trace list changes and PI binding.
 */
class ShareApiClient(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {

    val logTag = "[ShareLib][${ShareApiClient::class.simpleName}]"

    suspend fun getSystemMaintain(): SysMaintainStatus? {
        val url = UrlEndpoint.ECVIP_SYSTEM_MAINTAIN.getAvailableUrl()
        // Retry is always on here, while getLoginInfo leaves it to the caller.
        val result = data.fetchUrl(url, true)
        AppLogger.logDebug(logTag, " $logTag url: $url result: $result")
        // A blank body and a body that fails to decode both return null, so callers cannot tell a
        // missing response from a malformed one.
        if (result.isBlank())
            return null
        return try {
            HttpClientHandler.json.decodeFromString<SysMaintainStatus>(result)
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $result", e)
            null
        }
    }

    suspend fun getLoginInfo(retry: Boolean): LoginInfo? {
        val url = UrlEndpoint.MEMBER_LOGININFO.getAvailableUrl()
        val result = data.fetchUrl(url, retry)
        if (result.isBlank())
            return null
        return try {
            HttpClientHandler.json.decodeFromString<LoginInfo>(result)
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $result", e)
            null
        }
    }

    suspend fun logout(appToken: String): Any? {
        val url = UrlEndpoint.MEMBER_LOGOUT.getAvailableUrl()
        // Sent as a one-key JSON object, {"APP_TOKEN": token}.
        val body = mapOf("APP_TOKEN" to appToken)
        val jsonBody = Json.encodeToString(body)
        val response = data.requestWithBody(url, HttpMethod.Post, jsonBody, true, true)
        AppLogger.logDebug(logTag, " $logTag logout result $response")
        return parseResponse(response, null)
    }

    suspend fun modifyCmsNotify(action: String, memberId: String, storeId: String): Any? {
        val baseUrl = UrlEndpoint.CMS_NOTIFY.getAvailableUrl()
        val response: String
        when (action) {
            "add" -> {
                val body = mapOf("memberAcc" to memberId)
                AppLogger.logDebug(logTag, "action $action body: " + Json.encodeToString(body))
                val url = concatenateStrings(baseUrl, "/prod/", storeId)
                val jsonBody = Json.encodeToString(body)
                response = data.requestWithBody(url, HttpMethod.Post, jsonBody, true, true)
            }
            "delete" -> {
                // Delete goes out as a POST to the same URL as add, with "_method": "delete" in
                // the body marking it as a removal.
                val body = mapOf("_method" to "delete", "memberAcc" to memberId)
                AppLogger.logDebug(logTag, "action $action body: " + Json.encodeToString(body))
                val url = concatenateStrings(baseUrl, "/prod/", storeId)
                val jsonBody = Json.encodeToString(body)
                response = data.requestWithBody(url, HttpMethod.Post, jsonBody, true, true)
            }
            else -> {
                // Any action other than "add" or "delete" sends no request, and the empty string
                // is handed to parseResponse.
                response = ""
            }
        }
        AppLogger.logDebug(logTag, "modifyCmsNotify stringBody: $response")
        return parseResponse(response, null)
    }

    suspend fun addToFavorite(action: ActionType, userId: String?, productId: String, body: SstEventDetailVo?): Any? {
        val baseUrl = UrlEndpoint.MODIFY_TRACE_API.getAvailableUrl()
        // Every action except ADD builds the delete URL. With productId "P1" and userId "U9", ADD
        // appends "P1?memberid=U9". A null userId is written into the query as the text "null".
        val url = if (action != ActionType.ADD)
            "$baseUrl${productId}?_method=delete&memberid=${userId}"
        else
            "$baseUrl${productId}?memberid=${userId}"
        // Without a body the POST is sent with an empty string rather than JSON.
        val jsonBody = if (body != null) Json.encodeToString(SstEventPostBodyVo(body)) else ""
        val result = data.requestWithBody(url, HttpMethod.Post, jsonBody, true, retry = true)
        AppLogger.logDebug(logTag, " $logTag addToFavorite stringBody result $result")
        return parseResponse(result, null)
    }

    suspend fun piAppBind(): PiAddResult? {
        val url = UrlEndpoint.PI_BIND.getAvailableUrl()
        val result = data.fetchUrl(url, retry = true)
        AppLogger.logDebug(logTag, "piAppBind stringBody: $result")
        if (result.isBlank())
            return null
        return try {
            HttpClientHandler.json.decodeFromString<PiAddResult>(result)
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $result", e)
            null
        }
    }

}
