package tw.com.quavazo.shared24h.network.api

import base.BaseApiClient
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.model.member.Membr
import network.model.member.MembrIdentityData
import network.model.member.ReceiverAddressResp
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

// Member-related request functions of the share API client:
// fetching real name, identity, receiver addresses, third-party binding and tokens,
// OAuth status and the login check.
class ShareApiClient : BaseApiClient<HttpClientHandler>() {

    val logTag = "[ShareLib]" + "[${this::class.simpleName}]"

    /**
     * 找取會員實名資料
     * @return Membr data membr info
     */
    suspend fun fetchRealName(): Membr? {
        val url = UrlEndpoint.MEMBER_REALNAME.getAvailableUrl()
        val bodyString = data.fetchUrl(url, false)
        AppLogger.logDebug(logTag, "stringBody: $bodyString")
        var result : Membr? = null
        // A body without the text "Name" is never decoded, and the result stays null.
        if(bodyString.indexOf("Name") >= 0){
            if (bodyString.isNotBlank()) {
                result = try {
                    data.json.decodeFromString<Membr>(bodyString)
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $bodyString", e)
                    null
                }
            }
        }
        AppLogger.logDebug(logTag,"loginInfo result: ${result}")
        return result
    }



    /**
     * 找取會員身分驗證資料
     * @return Membr identity data
     */
    suspend fun fetchIdentity(memberId: String): MembrIdentityData? {
        val url = UrlEndpoint.MEMBER_REALNAME.getAvailableUrl("/identity?memberid=${memberId}")
        AppLogger.logDebug(logTag, "url: $url")
        val bodyString = data.fetchUrl(url, true)
        AppLogger.logDebug(logTag, "stringBody: $bodyString")
        var result: MembrIdentityData? = null
        // A blank body skips decoding and returns null.
        result = if(bodyString.isBlank()){
            null
        } else {
            try {
                data.json.decodeFromString<MembrIdentityData>(bodyString)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $bodyString", e)
                null
            }
        }
        AppLogger.logDebug(logTag,"loginInfo result: ${result}")
        return result
    }

    suspend fun fetchReceiverAddrs() : ReceiverAddressResp? {
        var output : ReceiverAddressResp? = null
        val url = UrlEndpoint.MEMBER_RECIEVER_ADDR.getAvailableUrl("/list")
        val stringBody = data.fetchUrl(url, true)
        AppLogger.logDebug(logTag, " ${logTag} fetchRecieverAddrs stringBody ${stringBody}")
        // A blank body returns null without attempting to decode.
        if (stringBody.isBlank()) {
            return output
        }
        try {
            // On a decode failure the error is logged and output keeps its initial null.
            output = data.json.decodeFromString<ReceiverAddressResp>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $stringBody", e)
        }
        return output
    }

    suspend fun fetchThirdPartyBindStatus(platformId: String, externalToken: String) : Map<String, String> {
        var output : Map<String, String>? = null
        val url = UrlEndpoint.THIRD_PARTY_BIND_STATUS.getAvailableUrl()
        // The token goes under "Token" here but under "PlatformToken" in fetchThirdPartyToken,
        // e.g. {"Token":"t","PlatformId":"p"}.
        val body = mapOf("Token" to externalToken, "PlatformId" to platformId)
        // Encoding uses the default Json instance, while decoding uses data.json.
        val encodedBody = Json.encodeToString(body)
        AppLogger.logDebug(logTag, "fetchThirdPartyBindStatus body: $encodedBody")
        val stringBody = data.fetchText(url, HttpMethod.Post, encodedBody)
        AppLogger.logDebug(logTag, "fetchThirdPartyBindStatus stringBody: $stringBody")
        try {
            if (stringBody.isNotBlank()) {
                output = data.json.decodeFromString<Map<String, String>>(stringBody)
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $stringBody", e)
        }
        // An empty map stands for both a blank body and a body that failed to decode, so callers
        // cannot tell either apart from an empty JSON object.
        return output ?: mutableMapOf()
    }

    suspend fun fetchThirdPartyToken(platformId: String, externalToken: String) : Map<String, String> {
        var output : Map<String, String>? = null
        val url = UrlEndpoint.THIRD_PARTY_TOKEN.getAvailableUrl()
        val body = mapOf("PlatformId" to platformId, "PlatformToken" to externalToken)
        val encodedBody = Json.encodeToString(body)
        AppLogger.logDebug(logTag, "fetchThirdPartyToken body: $encodedBody")
        val stringBody = data.fetchText(url, HttpMethod.Post, encodedBody)
        AppLogger.logDebug(logTag, "fetchThirdPartyToken stringBody: $stringBody")
        try {
            if (stringBody.isNotBlank()) {
                output = data.json.decodeFromString<Map<String, String>>(stringBody)
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $stringBody", e)
        }
        // As in fetchThirdPartyBindStatus, a blank or undecodable body yields an empty map rather
        // than null.
        return output ?: mutableMapOf()
    }



    suspend fun fetchOauthStatus() : Map<String, String>{
        var output: Map<String, String>? = null
        // The current time in milliseconds is appended as the query string, so calls made in
        // different milliseconds never request the same URL.
        val url = UrlEndpoint.POINT_DEDUCTION.getAvailableUrl("/oauthstatus?${System.currentTimeMillis()}")
        val stringBody = data.requestWithBody(url, HttpMethod.Get, null, remoteConfigEnabled = true)
        try {
            if (stringBody.isNotBlank()) {
                output = data.json.decodeFromString<Map<String, String>>(stringBody)
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $stringBody", e)
        }
        // A blank or undecodable body yields an empty map rather than null.
        return output ?: mutableMapOf()
    }

    suspend fun isLogin() : Boolean?{
        var output: Boolean? = null
        val url2 = UrlEndpoint.MEMBER_IS_LOGIN.getAvailableUrl()
        val stringBody = data.fetchUrl(url2, true)
        AppLogger.logDebug(logTag, " ${logTag} stringBody result ${stringBody}")

        // Only a body that parses to 1 yields true and only 0 yields false; any other integer
        // falls through to null.
        if(stringBody.isNotBlank() && stringBody.toInt() == 1){
            return true
        } else if(stringBody.isNotBlank() && stringBody.toInt() == 0) {
            return false
        }
        return output
    }

}
