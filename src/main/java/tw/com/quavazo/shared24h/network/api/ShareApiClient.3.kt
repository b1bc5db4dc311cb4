package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import io.ktor.http.HttpMethod
import io.ktor.util.j_2
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import network.model.member.BrandInfo
import tw.com.quavazo.shared24h.client.AlterOption
import tw.com.quavazo.shared24h.client.BrandOption
import tw.com.quavazo.shared24h.client.LoginEmailAlterOption
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

class ShareApiClient: BaseApi() {

    private val logTag = "[ShareLib][${ShareApiClient::class.simpleName}]"

    suspend fun alterBrandInfo(brandOption: BrandOption,
                               token: String,
                               mBrandInfo: BrandInfo
    ): Any?{
        // The token goes through j_2.i before becoming the first path segment; the second segment
        // is the option's actOption.
        val path = "/${j_2.i(token)}/${brandOption.actOption}"
        val requestUrl = UrlEndpoint.MEMBER_BARND.getAvailableUrl(path)
        val brandInfoJson = data.json.encodeToString(BrandInfo.serializer(), mBrandInfo)
        AppLogger.logDebug(logTag , "body: $brandInfoJson")
        // Every option other than ADD is sent as PUT; only ADD uses POST. URL and body are the
        // same in both cases.
        val stringBody = if (brandOption != BrandOption.ADD) {
            data.requestWithBody(requestUrl, HttpMethod.Put, brandInfoJson, needToken = true, needOrigin = true)
        } else {
            data.requestWithBody(requestUrl, HttpMethod.Post, brandInfoJson, needToken = true, needOrigin = true)
        }
        AppLogger.logDebug(logTag ,"alterBrandInfo stringBody: $stringBody")
        return parseResponse(stringBody, null)
    }

    suspend fun alterOtp(type: AlterOption, email: String?, otpCode: String?, verifyOnly: Boolean?): Any?{
        val requestUrl = UrlEndpoint.EXVIP_SEND_AUTH_OTP_ALT_EMAIL.getAvailableUrl("?op=${type.urlPattern}")
        // The op value appears both in the query string and in the request body.
        val dataObj = AlterInfoRequest(type.urlPattern).apply {
            when (type) {
                AlterOption.SEND_OTP -> {
                    this.email = email ?: ""
                    // A null verifyOnly counts as false and is sent as 0.
                    this.verifyOnly = if (verifyOnly == true) 1 else 0
                }
                AlterOption.EXAMINE_OTP -> {
                    this.email = email ?: ""
                    this.otpCode = otpCode ?: ""
                    this.verifyOnly = if (verifyOnly == true) 1 else 0
                }
                // CANCEL sets only validToken to an empty string; email, OTP code and verifyOnly
                // are left unset.
                AlterOption.CANCEL -> validToken = ""
            }
        }
        val body = Json.encodeToString(AlterInfoRequest.serializer(), dataObj)
        val stringBody = data.requestWithBody(requestUrl, HttpMethod.Post, body, needToken = true, needOrigin = true)

        AppLogger.dataLog("stringBody $stringBody")
        return parseResponse(stringBody, null)
    }

    suspend fun updateMemberRecord(type: MemberApi.EdmType, memberId: String, recedm: Boolean): Any? {
        val recedmValue = if (recedm) 1 else 0
        // The body key follows the type: Personal writes "Memrecedm", every other EdmType writes
        // "Memrecmail". The flag is sent as 1 or 0, not as a boolean.
        val dataJson = JsonObject(mapOf(
            "memberId" to JsonPrimitive(memberId),
            (if (type == MemberApi.EdmType.Personal) "Memrecedm" else "Memrecmail") to JsonPrimitive(recedmValue)
        ))
        val bodyJson = Json.encodeToString(JsonObject.serializer(), dataJson)
        val url = when (type) {
            // memberId is sent twice, in the query string and in the body.
            MemberApi.EdmType.Personal -> UrlEndpoint.MEMBER_REALNAME.getAvailableUrl("/memrecedm?memberid=$memberId")
            else -> UrlEndpoint.MEMBER_REALNAME.getAvailableUrl("/memrecmail?memberid=$memberId")
        }
        AppLogger.logDebug(logTag, "url: $url")
        val stringBody = data.requestWithBody(url, HttpMethod.Put, bodyJson, needToken = true, needOrigin = true)
        return parseResponse(stringBody, null)
    }

    suspend fun alterLoginEmailOtp(type: LoginEmailAlterOption, code: String?): Any? {
        val url = UrlEndpoint.EXVIP_SEND_AUTH_OTP.getAvailableUrl("?op=${type.urlPattern}")
        // linkedMapOf keeps insertion order, so "Op" is encoded before "OTPCode".
        val dataMap = linkedMapOf<String,String?>()
        dataMap["Op"] = type.urlPattern
        when (type){
            LoginEmailAlterOption.EXAMINE_AUTH_OTP -> {
                // Only EXAMINE_AUTH_OTP carries a code; a null code is sent as an empty string.
                dataMap["OTPCode"] = code ?: ""
            }
            else -> {}
        }
        val body = Json.encodeToString(dataMap)
        AppLogger.logDebug(logTag, " $logTag body  $body")
        val stringBody = data.requestWithBody(url, HttpMethod.Post, body, needToken = true, needOrigin = true)
        return parseResponse(stringBody, null)
    }

    /**
     * Same rules as alterOtp, but the OTP is tied to a mobile number instead of an email.
     */
    suspend fun alterOtpMobile(type: AlterOption, mobile: String?, otpCode: String?, verifyOnly: Boolean?): Any? {
        val requestUrl = UrlEndpoint.EXVIP_SEND_AUTH_OTP_ALT_MOBILE.getAvailableUrl("?op=${type.urlPattern}")
        val dataObj = AlterInfoRequest(type.urlPattern).apply {
            when (type) {
                AlterOption.SEND_OTP -> {
                    this.mobile = mobile ?: ""
                    this.verifyOnly = if (verifyOnly == true) 1 else 0
                }
                AlterOption.EXAMINE_OTP -> {
                    this.mobile = mobile ?: ""
                    this.otpCode = otpCode ?: ""
                    this.verifyOnly = if (verifyOnly == true) 1 else 0
                }
                AlterOption.CANCEL -> validToken = ""
            }
        }
        val body = Json.encodeToString(AlterInfoRequest.serializer(), dataObj)
        val stringBody = data.requestWithBody(requestUrl, HttpMethod.Post, body, needToken = true, needOrigin = true)

        AppLogger.dataLog("stringBody $stringBody")
        return parseResponse(stringBody, null)
    }

}
