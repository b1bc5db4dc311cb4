/*
 * Wraps member-account HTTP endpoints of the shared library as suspend methods on one class,
 * MemberApi. Each method resolves a UrlEndpoint to a URL, often adding a path or query, and builds
 * a JSON body with kotlinx.serialization where the call needs one. It sends the request through
 * the handler members data, httpClient or client, logs the raw reply text, and turns it into a
 * model, map, list, Boolean or whatever parseResponse returns. Read calls mostly treat a blank or
 * undecodable reply as null or an empty collection and log the decode error instead of throwing.
 * The class keeps no state of its own besides the log tag; fetchCouponCount briefly changes the
 * handler's shared headers map and restores it in a finally block.
 */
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
import app.vo.MemberReceiveSmsReqVo
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.SentryLevel
import io.sentry.kotlin.multiplatform.protocol.Breadcrumb
import kotlinx.serialization.serializer
import network.model.member.RealnameRequest
import network.model.member.UpdateTokenData
import io.ktor.util.encodeBase64
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import network.model.member.BrandInfo
import tw.com.quavazo.shared24h.client.AlterOption
import tw.com.quavazo.shared24h.client.BrandOption
import tw.com.quavazo.shared24h.client.actOption
import tw.com.quavazo.shared24h.client.LoginEmailAlterOption
import network.model.member.AddrRequest
import network.model.member.MembrIdentityData
import tw.com.quavazo.shared24h.client.AddrAlterOption
import tw.com.quavazo.shared24h.client.AlterIdentityOption
import tw.com.quavazo.shared24h.client.IdentityBindType
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import network.model.member.BrandListItem
import network.model.member.City
import network.model.member.MemoBookResp
import tw.com.quavazo.shared24h.network.JsonElementConverter
import network.model.member.CobrandCreditCard
import network.model.member.CreditCardResp
import network.model.member.IdentitySite
import network.model.member.InvoiceDriver
import network.model.member.InvoicePrizeDetail
import network.model.member.InvoicePrizeMain
import io.ktor.http.URLBuilder
import java.util.LinkedHashMap
import kotlinx.serialization.builtins.ListSerializer
import tw.com.quavazo.shared24h.client.PointType
import tw.com.quavazo.shared24h.client.TraceApiV2FilterType
import tw.com.quavazo.shared24h.client.TraceApiV2ShippingType
import network.model.member.MemberAssociatedProducts
import network.model.member.MySubscription
import network.model.member.MySubscriptionOrder
import network.model.member.Membr
import network.model.member.ReceiverAddressResp

/**
 * Shared API calls: system maintenance, member login info and logout,
 * CMS notification, trace list changes and PI binding.
 */
class MemberApi(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {

    /**
     * simpleName resolves to "MemberApi", so the tag reads "[ShareLib][MemberApi]". Most debug
     * logs here use it, and many also repeat it inside the message. Decode errors are logged under
     * a fixed "[ShareLib][HttpClientHandler]" tag instead.
     */
    val logTag = "[ShareLib][${MemberApi::class.simpleName}]"

    /**
     * Reads the maintenance status with fetchUrl's second argument set to true, which is the
     * useCache flag in the named calls further down. A blank reply returns null without decoding.
     * A body that the shared HttpClientHandler.json cannot decode into SysMaintainStatus is logged
     * with its raw text and also yields null, so callers cannot tell a failed fetch from a failed
     * decode.
     */
    suspend fun getSystemMaintain(): SysMaintainStatus? {
        val url = UrlEndpoint.ECVIP_SYSTEM_MAINTAIN.getAvailableUrl()
        val result = data.fetchUrl(url, true)
        AppLogger.logDebug(logTag, " $logTag url: $url result: $result")
        if (result.isBlank())
            return null
        return try {
            HttpClientHandler.json.decodeFromString<SysMaintainStatus>(result)
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $result", e)
            null
        }
    }

    /**
     * The caller's retry argument is passed unchanged as fetchUrl's second positional argument.
     * The blank-then-decode handling matches getSystemMaintain: an empty reply or a decode
     * exception both give null.
     */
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

    /**
     * Sends {"APP_TOKEN": appToken} as a JSON POST. The two trailing true values are the needToken
     * and retry parameters, which carry those names in the named calls below. The raw reply text
     * goes to parseResponse with a null second argument, and its result is returned as is.
     */
    suspend fun logout(appToken: String): Any? {
        val url = UrlEndpoint.MEMBER_LOGOUT.getAvailableUrl()
        val body = mapOf("APP_TOKEN" to appToken)
        val jsonBody = Json.encodeToString(body)
        val response = data.requestWithBody(url, HttpMethod.Post, jsonBody, true, true)
        AppLogger.logDebug(logTag, " $logTag logout result $response")
        return parseResponse(response, null)
    }

    /**
     * Only the exact strings "add" and "delete" reach the network. Both POST to <CMS_NOTIFY
     * URL>/prod/<storeId>. Deletion is expressed by a "_method":"delete" field in the body rather
     * than by an HTTP DELETE. For example, action "delete", member "m1" and store "55" send
     * {"_method":"delete","memberAcc":"m1"} to .../prod/55. Any other action sends nothing and
     * hands an empty string to parseResponse.
     */
    suspend fun modifyCmsNotify(action: String, memberId: String, storeId: String): Any? {
        val baseUrl = UrlEndpoint.CMS_NOTIFY.getAvailableUrl()
        val response: String
        when (action) {
            "add" -> {
                val body = mapOf("memberAcc" to memberId)
                AppLogger.logDebug(logTag, "action $action body: " + Json.encodeToString(body))
                val url = "${baseUrl}/prod/${storeId}"
                val jsonBody = Json.encodeToString(body)
                response = data.requestWithBody(url, HttpMethod.Post, jsonBody, true, true)
            }
            "delete" -> {
                val body = mapOf("_method" to "delete", "memberAcc" to memberId)
                AppLogger.logDebug(logTag, "action $action body: " + Json.encodeToString(body))
                val url = "${baseUrl}/prod/${storeId}"
                val jsonBody = Json.encodeToString(body)
                response = data.requestWithBody(url, HttpMethod.Post, jsonBody, true, true)
            }
            else -> {
                response = ""
            }
        }
        AppLogger.logDebug(logTag, "modifyCmsNotify stringBody: $response")
        return parseResponse(response, null)
    }

    /**
     * Any action other than ActionType.ADD builds the delete form, which carries _method=delete in
     * the query string. productId is concatenated right after the base URL with no separator added
     * here. For example, ADD, user "u9" and product "P1" give base+"P1?memberid=u9". A null userId
     * is interpolated as the text "null".
     */
    suspend fun addToFavorite(action: ActionType, userId: String?, productId: String, body: SstEventDetailVo?): Any? {
        val baseUrl = UrlEndpoint.MODIFY_TRACE_API.getAvailableUrl()
        val url = if (action != ActionType.ADD)
            "$baseUrl${productId}?_method=delete&memberid=${userId}"
        else
            "$baseUrl${productId}?memberid=${userId}"
        // With no event detail, the POST goes out with an empty string as its body. Otherwise the
        // detail is wrapped in SstEventPostBodyVo before encoding.
        val jsonBody = if (body != null) Json.encodeToString(SstEventPostBodyVo(body)) else ""
        val result = data.requestWithBody(url, HttpMethod.Post, jsonBody, true, retry = true)
        AppLogger.logDebug(logTag, " $logTag addToFavorite stringBody result $result")
        return parseResponse(result, null)
    }

    /**
     * Passes useCache = true to fetchUrl. A blank reply returns null. A body that does not decode
     * as PiAddResult is logged and also returns null.
     */
    suspend fun piAppBind(): PiAddResult? {
        val url = UrlEndpoint.PI_BIND.getAvailableUrl()
        val result = data.fetchUrl(url, useCache = true)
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


// Calls for PI payment, member data and third-party accounts, each as a suspend request.

    // === PI APP ===
    suspend fun postPiAppPayment(): PiAddResult? {
        // Uses fetchUrl with useCache set, like piAppBind, and decodes with an explicitly obtained
        // PiAddResult serializer. Blank and undecodable replies both return null.
        val endpoint = UrlEndpoint.PI_PAYMENT
        val url = endpoint.getAvailableUrl()

        val stringBody = httpClient.fetchUrl(url = url, useCache = true)
        AppLogger.logDebug(logTag, "piAppPayment stringBody: $stringBody")
        if (stringBody.isBlank()) return null

        try {
            return HttpClientHandler.json.decodeFromString(serializer<PiAddResult>(), stringBody)

        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
            return null
        }
    }

    /**
     * Sends the serialized request as a PUT to the real-name endpoint under /memrecsms, with
     * memberId also placed in the query string. No exception handling surrounds the request, so
     * failures from requestWithBody reach the caller.
     */
    suspend fun updateMemrecsms(request: MemberReceiveSmsReqVo): Boolean {
        val url = UrlEndpoint.MEMBER_REALNAME.getAvailableUrl(
            "/memrecsms?memberid=${request.memberId}"
        )
        val body = Json.encodeToString(MemberReceiveSmsReqVo.serializer(), request)
        AppLogger.logDebug(logTag, "updateMemrecsms body: $body")

        val stringBody = httpClient.requestWithBody(
            url = url,
            method = HttpMethod.Put,
            body = body,
            needToken = true,
            retry = true
        )
        // Success means the reply text is exactly "OK". Any other text returns false, including an
        // empty reply or "OK" with surrounding whitespace.
        return (stringBody == "OK")
    }

    suspend fun unBindThirdPartAccount(
        platformId: String,
        loginId: String
    ) : Any?{
        // POSTs {"LoginId":…, "PlatformId":…} with token and retry enabled. The raw reply is
        // handed to parseResponse.
        val url = UrlEndpoint.THIRD_PARTY_UNBIND.getAvailableUrl()
        val body = Json.encodeToString(mapOf(
            "LoginId" to loginId,
            "PlatformId" to platformId,
        ))
        AppLogger.logDebug(logTag, "unBindThirdPartAccount body: $body")

        val stringBody = httpClient.requestWithBody(
            url = url,
            method = HttpMethod.Post,
            body = body,
            needToken = true,
            retry = true
        )
        AppLogger.logDebug(logTag, "unBindThirdPartAccount stringBody: $stringBody")
        return parseResponse(stringBody, null)

    }

    /**
     * memberId travels only in the query string (?memberid=…); the body is the RealnameRequest
     * alone. The request is a token-bearing POST with retry enabled.
     */
    suspend fun updateMemberRealname(
        memberId: String,
        request: RealnameRequest
    ): Any? {
        val body = Json.encodeToString(RealnameRequest.serializer(), request)
        AppLogger.logDebug(logTag, "body: $body")

        val url = UrlEndpoint.MEMBER_REALNAME.getAvailableUrl(
            "?memberid=$memberId"
        )
        AppLogger.logDebug(logTag, "url: $url")

        val stringBody = httpClient.requestWithBody(
            url = url,
            method = HttpMethod.Post,
            body = body,
            needToken = true,
            retry = true
        )
        return parseResponse(stringBody, null)
    }

    /**
     * Returns three states: true when the reply is exactly "OK", false for any other reply, and
     * null when anything inside the try block throws. That covers encoding, the breadcrumb and the
     * request, and the error is logged first.
     */
    suspend fun updateUserToken(
        memberId: String,
        apiToken: String,
        notiToken: String,
        memberNoti: String,
        brandId: String,
        mainType: String,
        controllableMain: LinkedHashMap<String, String>
    ): Boolean? {
        try {
            val endpoint = UrlEndpoint.UPDATE_USER_TOKEN
            val url = endpoint.getAvailableUrl()

            // The parameters land in UpdateTokenData by field: apiToken→DeviceToken,
            // notiToken→FcmToken, memberNoti→isDevicePush, brandId→source, mainType→Timestamp and
            // controllableMain→TypeData. The insertion order of the LinkedHashMap is passed on to
            // TypeData.
            val updateTokenBody = Json.encodeToString(
                UpdateTokenData.serializer(),
                UpdateTokenData(
                    Id = memberId,
                    DeviceToken = apiToken,
                    FcmToken = notiToken,
                    isDevicePush = memberNoti,
                    source = brandId,
                    Timestamp = mainType,
                    TypeData = controllableMain
                )
            )

            // The breadcrumb stores the URL, with the body masked, before the request is sent. Any
            // Sentry event raised later in this scope carries this call's details.
            val breadcrumb = Breadcrumb()
            breadcrumb.type = "http"
            breadcrumb.category = "api-url"
            breadcrumb.level = SentryLevel.INFO
            breadcrumb.setData("api", "updateUserToken")
            breadcrumb.setData("apiurl-post", url)
            breadcrumb.setData("body", "***")
            Sentry.addBreadcrumb(breadcrumb)

            val stringBody = httpClient.requestWithBody(
                url = url,
                method = HttpMethod.Post,
                body = updateTokenBody,
                needToken = true,
                retry = true
            )
            return (stringBody == "OK")

        } catch (e: Exception) {
            AppLogger.logError(
                logTag,
                "$logTag updateUserToken error: ",
                e
            )
            return null
        }
    }

    /**
     * getAvailableUrl receives "&_method=put", a query suffix that begins with "&". The transport
     * is a POST of {"TaxNo": taxNo}, and the update is signalled by that _method parameter. The
     * reply goes to parseResponse.
     */
    suspend fun addBuyerTaxno(
        taxNo: String
    ): Any? {
        val endpoint = UrlEndpoint.MEMBER_MEMO
        val url = endpoint.getAvailableUrl("&_method=put")
        val updateTokenBody = Json.encodeToString(
            mutableMapOf("TaxNo" to taxNo)
        )

        val stringBody = httpClient.requestWithBody(
            url = url,
            method = HttpMethod.Post,
            body = updateTokenBody,
            needToken = true,
            retry = true
        )
        AppLogger.logDebug(logTag, " $logTag addBuyerTaxno stringBody $stringBody")
        return parseResponse(stringBody, null)
    }


    suspend fun alterBrandInfo(brandOption: BrandOption,
                               token: String,
                               mBrandInfo: BrandInfo
    ): Any?{
        // The token goes through encodeBase64 before becoming the first path segment; the second segment
        // is the option's actOption.
        val path = "/${token.encodeBase64()}/${brandOption.actOption}"
        val requestUrl = UrlEndpoint.MEMBER_BARND.getAvailableUrl(path)
        val brandInfoJson = data.json.encodeToString(BrandInfo.serializer(), mBrandInfo)
        AppLogger.logDebug(logTag , "body: $brandInfoJson")
        // Only BrandOption.ADD uses POST. Every other option sends the same BrandInfo JSON as a
        // PUT to the same /<token>/<actOption> URL.
        val stringBody = if (brandOption != BrandOption.ADD) {
            data.requestWithBody(requestUrl, HttpMethod.Put, brandInfoJson, needToken = true, retry = true)
        } else {
            data.requestWithBody(requestUrl, HttpMethod.Post, brandInfoJson, needToken = true, retry = true)
        }
        AppLogger.logDebug(logTag ,"alterBrandInfo stringBody: $stringBody")
        return parseResponse(stringBody, null)
    }

    /**
     * The option's urlPattern is used twice: as the op query parameter and as the AlterInfoRequest
     * constructor argument. SEND_OTP sets email and verifyOnly; EXAMINE_OTP also sets otpCode. A
     * null email or code becomes "", and verifyOnly maps true→1 and false or null→0. CANCEL sets
     * only validToken to "".
     */
    suspend fun alterOtp(type: AlterOption, email: String?, otpCode: String?, verifyOnly: Boolean?): Any?{
        val requestUrl = UrlEndpoint.EXVIP_SEND_AUTH_OTP_ALT_EMAIL.getAvailableUrl("?op=${type.urlPattern}")
        val dataObj = AlterInfoRequest(type.urlPattern).apply {
            when (type) {
                AlterOption.SEND_OTP -> {
                    this.email = email ?: ""
                    this.verifyOnly = if (verifyOnly == true) 1 else 0
                }
                AlterOption.EXAMINE_OTP -> {
                    this.email = email ?: ""
                    this.otpCode = otpCode ?: ""
                    this.verifyOnly = if (verifyOnly == true) 1 else 0
                }
                AlterOption.CANCEL -> validToken = ""
            }
        }
        val body = Json.encodeToString(AlterInfoRequest.serializer(), dataObj)
        val stringBody = data.requestWithBody(requestUrl, HttpMethod.Post, body, needToken = true, retry = true)

        // Logs through AppLogger.dataLog rather than the tagged logDebug used elsewhere. The reply
        // then goes to parseResponse.
        AppLogger.dataLog("stringBody $stringBody")
        return parseResponse(stringBody, null)
    }

    /**
     * EdmType.Personal writes the Memrecedm field through /memrecedm, and any other type writes
     * Memrecmail through /memrecmail. The flag is encoded as the JSON number 1 or 0. For example,
     * Personal, "m1" and true send a PUT to .../memrecedm?memberid=m1 with
     * {"memberId":"m1","Memrecedm":1}.
     */
    suspend fun updateMemberRecord(type: MemberApi.EdmType, memberId: String, recedm: Boolean): Any? {
        val recedmValue = if (recedm) 1 else 0
        val dataJson = JsonObject(mapOf(
            "memberId" to JsonPrimitive(memberId),
            (if (type == MemberApi.EdmType.Personal) "Memrecedm" else "Memrecmail") to JsonPrimitive(recedmValue)
        ))
        val bodyJson = Json.encodeToString(JsonObject.serializer(), dataJson)
        val url = when (type) {
            MemberApi.EdmType.Personal -> UrlEndpoint.MEMBER_REALNAME.getAvailableUrl("/memrecedm?memberid=$memberId")
            else -> UrlEndpoint.MEMBER_REALNAME.getAvailableUrl("/memrecmail?memberid=$memberId")
        }
        AppLogger.logDebug(logTag, "url: $url")
        val stringBody = data.requestWithBody(url, HttpMethod.Put, bodyJson, needToken = true, retry = true)
        return parseResponse(stringBody, null)
    }

    suspend fun alterLoginEmailOtp(type: LoginEmailAlterOption, code: String?): Any? {
        val url = UrlEndpoint.EXVIP_SEND_AUTH_OTP.getAvailableUrl("?op=${type.urlPattern}")
        // linkedMapOf keeps "Op" first in the encoded JSON. The value type is String?, yet every
        // value stored here is non-null.
        val dataMap = linkedMapOf<String,String?>()
        dataMap["Op"] = type.urlPattern
        // Only EXAMINE_AUTH_OTP adds OTPCode, with a null code sent as "". Every other option
        // sends just {"Op": urlPattern}.
        when (type){
            LoginEmailAlterOption.EXAMINE_AUTH_OTP -> {
                dataMap["OTPCode"] = code ?: ""
            }
            else -> {}
        }
        val body = Json.encodeToString(dataMap)
        AppLogger.logDebug(logTag, " $logTag body  $body")
        val stringBody = data.requestWithBody(url, HttpMethod.Post, body, needToken = true, retry = true)
        return parseResponse(stringBody, null)
    }

    /**
     * Builds the request like alterOtp, but fills mobile instead of email and targets the mobile
     * OTP endpoint. CANCEL again sets only validToken to "", and verifyOnly again maps true→1 and
     * anything else→0.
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
        val stringBody = data.requestWithBody(requestUrl, HttpMethod.Post, body, needToken = true, retry = true)

        AppLogger.dataLog("stringBody $stringBody")
        return parseResponse(stringBody, null)
    }


/**
 * 共用程式庫的 API 入口點。
 *
 * [ShareApiClient] 封裝後端 API 呼叫。
 *
 * @param clientHandler 底層 HTTP 客戶端包裝器
 */
    /**
     * 會員實名驗證或綁定
     *
     */
    suspend fun alterIdentity(
        option: AlterIdentityOption,
        memberId: String,
        identityData: MembrIdentityData?,
        jobId: String?,
        type: IdentityBindType?,
    ): Map<*, *> {
        // Captures the handler before the when block, then chooses the path, body and token flag
        // per option. Retry is always off for this call. VERIFY goes without the auth token and
        // BIND goes with it. Any other option leaves the path and body empty, so an empty POST
        // goes to the bare MEMBER_REALNAME URL.
        val httpClientHandler = data

        val shouldRetry = false
        val withAuthorization: Boolean
        AppLogger.logDebug(logTag, "idData: ${identityData}")
        val bindUrlPath: String
        val body: String
        when(option)
        {
            AlterIdentityOption.VERIFY -> {
                bindUrlPath = "/identity/verify?memberid=$memberId"
                // The nullable serializer lets a missing identityData be sent as the JSON literal
                // null rather than failing to encode.
                body = kotlinx.serialization.json.Json.encodeToString(
                    MembrIdentityData.serializer().nullable,
                    identityData
                )
                withAuthorization = false
            }
            AlterIdentityOption.BIND -> {
                bindUrlPath = "/identity/bind?memberid=$memberId"
                // A null jobId or a null type are sent as "" so that the map fits the non-null
                // String value serializer.
                body = kotlinx.serialization.json.Json.encodeToString(
                    MapSerializer(String.serializer(), String.serializer()),
                    mapOf(
                        "JobId" to (jobId ?: ""),
                        "BindType" to (type?.value ?: ""),
                    )
                )
                withAuthorization = true
            }
            else -> {
                bindUrlPath = ""
                body = ""
                withAuthorization = false
            }
        }
        AppLogger.logDebug(logTag, "body: $body")
        val url =
            UrlEndpoint.MEMBER_REALNAME.getAvailableUrl(bindUrlPath)
        val method = HttpMethod.Post
        // Positional arguments four and five are requestWithBody's needToken and retry, so
        // withAuthorization decides whether the token is attached.
        val result: String =
            httpClientHandler.requestWithBody(url, method, body, withAuthorization,shouldRetry)
        AppLogger.logDebug(logTag," ${logTag} stringBody result ${result}")

        // A bare "OK" reply is wrapped as {"Status": "OK"}. This keeps the return type a map even
        // though the server answered with plain text.
        if(result == "OK") {
            return mutableMapOf( "Status" to result)
        }

        // Other replies are decoded as a flat JSON object of string values. A blank reply returns
        // the empty map without decoding. A body with nested objects or arrays fails decoding, is
        // logged and also ends as the empty map.
        val serializer: Map<*, *>? = try {
            if (result.isBlank()) null else {
                val parsed: Map<*, *> = HttpClientHandler.json.decodeFromString(
                    MapSerializer(String.serializer(), String.serializer()),
                    result
                ) as Map<*, *>
                parsed
            }
        } catch (exception: Exception) {
            ApiHelpers.logError(exception, "bodyString: ", result, "[ShareLib][HttpClientHandler]")
            null
        }

        // Returns a mutable copy of the decoded map, or a new empty LinkedHashMap, so the result
        // is never null.
        return serializer?.toMutableMap() ?: LinkedHashMap<String?, String?>()
    }

    /**
     * 設定收貨地址（新增、設為預設或刪除）
     *
     */
    suspend fun alterReceiverAddr(
        option: AddrAlterOption,
        memberId: String,
        type: String,
        category: Int?,
        addrRequest: AddrRequest?,
    ): Any? {
        // Every option goes to MEMBER_RECIEVER_ADDR + "/" + option.urlPattern with the token
        // attached and retry on. ADD POSTs the AddrRequest, sent as JSON null when absent.
        // SET_DEFAULT uses PUT and DELETE uses a real HTTP DELETE; both send Id, Type and
        // Category.
        val httpClientHandler = data

        val shouldRetry = true
        val withAuthorization = true
        val urlPath ="/${option.urlPattern}"
        val url =
            UrlEndpoint.MEMBER_RECIEVER_ADDR.getAvailableUrl(urlPath)
        val method : HttpMethod
        val body : String
        when(option){
            AddrAlterOption.ADD -> {
                method = HttpMethod.Post
                body = kotlinx.serialization.json.Json.encodeToString(
                    AddrRequest.serializer().nullable,
                    addrRequest
                )
            }
            AddrAlterOption.SET_DEFAULT, AddrAlterOption.DELETE->{
                // The inner when repeats the option check because this branch serves both
                // SET_DEFAULT and DELETE. Only DELETE gets HttpMethod.Delete.
                method = when(option){
                    AddrAlterOption.DELETE -> HttpMethod.Delete
                    else -> HttpMethod.Put
                }
                body =kotlinx.serialization.json.Json.encodeToString(
                    MapSerializer(String.serializer(), String.serializer().nullable),
                    LinkedHashMap<String, String>().apply {
                        // Id carries the memberId argument. Category is stringified with toString,
                        // so 2 is sent as "2" and a null category as the text "null".
                        put("Id", memberId)
                        put("Type", type)
                        put("Category", category.toString())
                    }
                )
            }
        }
        AppLogger.logDebug(logTag, " ${body} ")

        val result: String =
            httpClientHandler.requestWithBody(url, method, body, withAuthorization,shouldRetry)
        AppLogger.logDebug(logTag, " ${logTag} fetchRecieverAddrs stringBody ${result}")

        return parseResponse(result, null)
    }

    /**
     * 設定或取消點數折抵綁定（會員點數折抵開關）
     *
     */
    suspend fun setPointDeductionBind(
        platformId: String,
        jobId: String?,
        isBind: Boolean,
    ): Any? {
        // The handler is captured first because the next local, also named data, shadows the
        // handler member for the rest of the method.
        val httpClientHandler = data
        val shouldRetry = true
        val shouldAddToken = true
        val data: Map<String, String?> = LinkedHashMap<String, String?>().apply {
            put("PlatformId", platformId)
            // JobId is included only when it is non-null and not blank. A null or "  " jobId
            // leaves the body as {"PlatformId": …}.
            if(jobId?.isNotBlank() == true) {
                put("JobId", jobId)
            }
        }
        // isBind false selects /<platformId>/unbind and true selects /<platformId>/bind. For
        // example, platform "abc" with isBind false posts to .../abc/unbind.
        val urlPath =
            if(isBind.not()) "/${platformId}/unbind" else "/${platformId}/bind"
        val body = kotlinx.serialization.json.Json.encodeToString(
            MapSerializer(String.serializer(), String.serializer().nullable),
            data
        )
        val url =
            UrlEndpoint.POINT_DEDUCTION.getAvailableUrl(urlPath)
        val method = HttpMethod.Post
        val stringBody = httpClientHandler.requestWithBody(url, method, body, shouldAddToken,shouldRetry)
        return parseResponse(stringBody, null)
    }

    /**
     * 綁定第三方帳號
     *
     */
    suspend fun bindThirdPartyAccount(
        platformId: String,
        token: String,
    ): Any? {
        // As in setPointDeductionBind, the handler is captured before a local named data shadows
        // it.
        val httpClientHandler = data

        val shouldRetry = true
        val shouldAddToken = true
        val url = UrlEndpoint.THIRD_PARTY_BIND.getAvailableUrl()
        val method = HttpMethod.Post
        val params = mapOf(
            "Token" to token,
            "PlatformId" to platformId,
        )
        val data = kotlinx.serialization.json.Json.encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            params
        )
        // The token is masked before logging
        val maskedData = kotlinx.serialization.json.Json.encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            params + ("Token" to "***")
        )
        AppLogger.logDebug(logTag,"bindThirdPartAccount body: ${maskedData}")

        val stringBody = httpClientHandler.requestWithBody(url, method, data, shouldAddToken,shouldRetry)
        AppLogger.logDebug(logTag, "bindThirdPartAccount stringBody: ${stringBody}")

        return parseResponse(stringBody, null)
    }

    /**
     * 刪除買家統一編號
     *
     */
    suspend fun deleteBuyerTaxno(
        mebId: String,
    ): Any? {
        val httpClientHandler = data

        val shouldRetry = true
        val shouldAddToken = true
        // The delete is expressed by the "&_method=delete" query suffix on a POST, matching
        // addBuyerTaxno's "&_method=put". The body is {"MebId": mebId}.
        val urlPath = "&_method=delete"
        val url = UrlEndpoint.MEMBER_MEMO.getAvailableUrl(urlPath)
        val method = HttpMethod.Post
        val params = mapOf( "MebId" to mebId )
        val body = kotlinx.serialization.json.Json.encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            params
        )
        val stringBody: String =
            httpClientHandler.requestWithBody(url, method, body, shouldAddToken,shouldRetry)
        AppLogger.logDebug(logTag, " ${logTag} deleteBuyerTaxno stringBody ${stringBody}")

        return parseResponse(stringBody, null)
    }

    /**
     * 刪除已綁定的信用卡
     *
     */
    suspend fun deleteCreditCard(
        cuid: String,
    ): Any? {
        val httpClientHandler = data

        val shouldAddToken = true

        val urlPath = "/delete"
        val url =
            UrlEndpoint.MEMBER_CREDIT_CARD_NEW.getAvailableUrl(urlPath)
        val method = HttpMethod.Post
        val params = mapOf( "cuid" to cuid)
        val body = kotlinx.serialization.json.Json.encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            params
        )
        // Unlike the other writes here, this goes through fetchWithDefaults with an explicit JSON
        // content type. shouldAddToken is passed as the fifth positional argument after the named
        // ones. No retry flag is given.
        val stringBody: String =
            httpClientHandler.fetchWithDefaults(
                url,
                method = method,
                body = body,
                contentType = io.ktor.http.ContentType.Application.Json,
                shouldAddToken,
            )
        AppLogger.logDebug(logTag, " ${logTag} deleteCreditCard stringBody ${stringBody}")

        return parseResponse(stringBody, null)
    }



    suspend fun editPassword(memOldPwd: String?, memNewPwd: String, memSecPwd: String, answer: String, appToken: String): Any? {
        val url = UrlEndpoint.MEMBER_EDITPWD.getAvailableUrl()
        // The new password, its repeat, the answer and the app token are always sent. memPwd is
        // added only in the conditional step below, and the map is encoded after that.
        val map: MutableMap<String, String> = mutableMapOf<String, String>(
            "memNewPwd" to memNewPwd,
            "memSecPwd" to memSecPwd,
            "answer" to answer,
            "appToken" to appToken
        )

        // The current password is only sent when one was given
        if(memOldPwd != null && memOldPwd.isNotEmpty()) {
            map.put("memPwd", memOldPwd)
        }
        val json = Json.encodeToString(map)

        val stringBody = client.requestWithBody(
            url = url, method = HttpMethod.Post,
            body = json,
            needToken = true,
            retry = true)
        AppLogger.logDebug(logTag, " $logTag fetchBuyerMemo stringBody $stringBody")

        return parseResponse(stringBody, null)
    }

    /**
     * Decodes the cached TAIWAN_AREA_INFO reply as a List<City>. A blank or undecodable reply
     * returns null; otherwise a mutable copy of the list is returned.
     */
    suspend fun fetchMySubscription(): List<City>? {
        val url = UrlEndpoint.TAIWAN_AREA_INFO.getAvailableUrl()
        val stringBody = client.fetchUrl(url, true)
        AppLogger.logDebug(logTag, "fetchMySubscription stringBody: $stringBody")
        val list: List<City>? = try {
            if (!stringBody.isBlank())
                HttpClientHandler.json.decodeFromString<List<City>>(stringBody)
            else
                null
        } catch (e: Exception){
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
            null
        }
        return list?.toMutableList()
    }

    suspend fun fetchTraceIdList(userId: String): List<String> {
        val baseUrl = UrlEndpoint.FETCH_ALL_TRACE_ID.getAvailableUrl()
        // The endpoint URL carries a literal {userId} placeholder, which is swapped for the id
        // here. The request is a GET with a null body through fetchText.
        val url = baseUrl.replace("{userId}", userId)
        val stringBody = client.fetchText(url, HttpMethod.Get, null)
        if (stringBody.isBlank())
            return arrayListOf<String>().toList()

        // Decodes in two passes: first the outer object, then its Rows element, turned back into
        // text, as a list of string maps. Decode errors are not caught here and reach the caller.
        // A missing Rows key renders as the text "null", which cannot decode into a list.
        val result = HttpClientHandler.json.decodeFromString<Map<String, JsonElement>>(stringBody)
        val rows = HttpClientHandler.json.decodeFromString<List<Map<String, String>>>("${result["Rows"]}")

        // Rows without an Id key are dropped. For example, {"Rows":[{"Id":"A"},{"Name":"x"}]}
        // yields ["A"].
        val traceIdList: List<String> = rows.mapNotNull { it["Id"] }
        AppLogger.logDebug(logTag, " $logTag listTracelist stringBody result $result")
        return traceIdList
    }

    suspend fun fetchBrandInfo2(brandId: String): BrandInfo? {
        // The brand id is Base64-encoded into the path (/<encoded>/info), and the fetch skips the
        // cache.
        val url = UrlEndpoint.MEMBER_BARND.getAvailableUrl("/" + brandId.encodeBase64() + "/info")
        val stringBody = client.fetchUrl(url, useCache = false)
        AppLogger.logDebug(logTag, "fetchBrandInfo(): $stringBody")
        val temp: JsonElement? = if(stringBody.isBlank())
            null
        else
            try {
                HttpClientHandler.json.decodeFromString<JsonElement>(stringBody)
            } catch (e: Exception){
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                null
            }

        // The body is first parsed as a generic JsonElement only to inspect brandId. When that
        // value converts to something whose text is blank, null is returned before any BrandInfo
        // decode.
        temp?.jsonObject?.get("brandId")?.let { JsonElementConverter.convertJsonElement(it) }.let {
            if("$it".isBlank())
                return null
        }

        // The same text is then decoded a second time as BrandInfo. A blank reply or a decode
        // error returns null after logging.
        return if(stringBody.isBlank())
            null
        else
            try {
                HttpClientHandler.json.decodeFromString<BrandInfo>(stringBody)
            } catch (e: Exception){
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                null
            }
    }

    /**
     * Reads the brand list from the cached /list path. A blank or undecodable reply returns an
     * empty list rather than null.
     */
    suspend fun fetchBrandList2(): List<BrandListItem> {
        val url = UrlEndpoint.MEMBER_BARND.getAvailableUrl("/list")
        val stringBody = client.fetchUrl(url, useCache = true)
        AppLogger.logDebug(logTag, "fetchBrandList(): $stringBody")
        var list: List<BrandListItem>? = null
        try {
            if (!stringBody.isBlank())
                list = HttpClientHandler.json.decodeFromString<List<BrandListItem>>(stringBody)
        } catch (e: Exception){
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
        }
        return list ?: mutableListOf()
    }

    /**
     * Reads the memo book with useCache true. A blank reply returns null, and so does a decode
     * failure after it is logged.
     */
    suspend fun fetchBuyerMemo(): MemoBookResp? {
        val url = UrlEndpoint.MEMBER_MEMO.getAvailableUrl()
        val stringBody = client.fetchUrl(url, true)
        AppLogger.logDebug(logTag, " $logTag fetchBuyerMemo stringBody $stringBody")
        return if(stringBody.isBlank())
            null
        else
            try {
                HttpClientHandler.json.decodeFromString<MemoBookResp>(stringBody)
            } catch (e: Exception){
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                null
            }
    }

    suspend fun fetchUserNotify(memo: String): Map<String, JsonElement> {
        // Builds <CMS_NOTIFY URL>/user/<memo> by plain concatenation. The reply is decoded as a
        // JSON object of raw elements, and the method falls back to an empty map.
        val url = UrlEndpoint.CMS_NOTIFY.getAvailableUrl().let {
            "${it}${"/user/"}${memo}"
        }

        val stringBody = client.fetchUrl(url, useCache = true)
        var map: Map<String, JsonElement>? = null
        try {
            if(!stringBody.isBlank())
                map = HttpClientHandler.json.decodeFromString<Map<String, JsonElement>>(stringBody)
        }catch (e: Exception){
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
        }
        return map ?: mutableMapOf()
    }

// Suspend calls that fetch cobrand card, coupon count, credit card, identity site and invoice data
// from the API and decode the responses.

    suspend fun fetchCouponCount(status: MemberApi.CouponStatus, memberId: String, offset: Int, limit: Int): Int {
        var element: JsonElement? = null
        // For example, UnUsed, "m1", offset 0 and limit 10 give
        // ?memberid=m1&status=UnUsed&offset=0&limit=10&filter=presentstartdate.
        val path = "?memberid=$memberId&status=${status.status}&offset=$offset&limit=$limit&filter=presentstartdate"
        val url = UrlEndpoint.ACCOUNT_PRODUCT_COUPONS.getAvailableUrl(path)
        // The coupon service only answers with this Origin header, so it is set for this request alone
        data.headers["Origin"] = "https://ecvip.shop.example"
        // The finally block removes the Origin header even when fetchUrl throws. This keeps the
        // extra header from staying in the handler's map for later requests.
        val body = try {
            data.fetchUrl(url, true)
        } finally {
            data.headers.remove("Origin")
        }
        body.takeIf { it.isNotBlank() }?.let {
            try {
                element = data.json.decodeFromString<JsonElement>(it)
            } catch (e: Exception) {
                AppLogger.e("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
            }
        }

        // TotalRows is read as raw JSON text and converted with toInt, so only an unquoted number
        // parses. A quoted "5" keeps its quotes and toInt throws outside any catch. A missing
        // element or key returns 0.
        return element?.jsonObject?.get("TotalRows")?.toString()?.toInt() ?: 0
    }

    suspend fun fetchCobrandCreditCard(memberId: String): List<CobrandCreditCard> {
        // Fetches /<memberId>/card with caching. A blank reply or a decode failure gives an empty
        // ArrayList rather than null.
        val url = UrlEndpoint.MEMBER_COBRAND_CARD.getAvailableUrl("/$memberId/card")
        return data.fetchUrl(url, true).also {
            AppLogger.logDebug(logTag, " ${logTag} fetchCobrandCreditCard stringBody ${it}")
        }.let {
            try {
                if (it.isNotBlank()) data.json.decodeFromString<List<CobrandCreditCard>>(it) else null
            } catch (e: Exception) {
                ApiHelpers.logError(e, "bodyString: ", it, "[ShareLib][HttpClientHandler]")
                null
            }
        } ?: ArrayList()
    }

    internal suspend fun fetchCreditCards(): CreditCardResp? {
        val timestamp = System.currentTimeMillis().toString()
        // The current millisecond count is appended as a bare query (/list?1700…), so every call
        // uses a distinct URL even though useCache is true.
        val url = UrlEndpoint.MEMBER_CREDIT_CARD_NEW.getAvailableUrl("/list?$timestamp")
        AppLogger.logDebug(logTag, " ${logTag} fetchCreditCards url ${url}")
        return data.fetchUrl(url, true).also {
            AppLogger.logDebug(logTag, " ${logTag} fetchCreditCards stringBody ${it}")
        }.takeIf { it.isNotBlank() }?.let {
            try {
                data.json.decodeFromString<CreditCardResp>(it)
            } catch (e: Exception) {
                AppLogger.e("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
                null
            }
        }
    }

    /**
     * Decodes the cached reply as a list of IdentitySite and returns a mutable copy. Blank or
     * undecodable replies return null.
     */
    suspend fun fetchIdentitySite(): List<IdentitySite>? {
        val url = UrlEndpoint.ID_NUMBER_SITE_INFO.getAvailableUrl()
        return data.fetchUrl(url, true).also {
            AppLogger.logDebug(logTag, "fetchIdentitySite stringBody: ${it}")
        }.let {
            try {
                if (it.isNotBlank()) data.json.decodeFromString<List<IdentitySite>>(it) else null
            } catch (e: Exception) {
                ApiHelpers.logError(e, "bodyString: ", it, "[ShareLib][HttpClientHandler]")
                null
            }
        }?.toMutableList()
    }

    suspend fun fetchInvoicePrize(memberId: String): InvoicePrizeMain? {
        // Reads /main/<memberId>. A blank reply short-circuits to null through takeIf, and a
        // decode failure is logged and also yields null.
        val url = UrlEndpoint.MEMBER_INVOICEPRIZE.getAvailableUrl("/main/$memberId")
        return data.fetchUrl(url, true).also {
            AppLogger.logDebug(logTag, "fetchInvoicePrize(${memberId}): ${it}")
        }.takeIf { it.isNotBlank() }?.let {
            try {
                data.json.decodeFromString<InvoicePrizeMain>(it)
            } catch (e: Exception) {
                AppLogger.e("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
                null
            }
        }
    }

    suspend fun fetchInvoicePrizeDetail(carrierId: String, period: String): InvoicePrizeDetail? {
        // Builds /detail?id=<carrierId>&period=<period>, interpolating both values as given. The
        // log label reuses the fetchInvoicePrize name.
        val url = UrlEndpoint.MEMBER_INVOICEPRIZE.getAvailableUrl("/detail?id=$carrierId&period=$period")
        return data.fetchUrl(url, true).also {
            AppLogger.logDebug(logTag, "fetchInvoicePrize(${carrierId}): ${it}")
        }.takeIf { it.isNotBlank() }?.let {
            try {
                data.json.decodeFromString<InvoicePrizeDetail>(it)
            } catch (e: Exception) {
                AppLogger.e("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
                null
            }
        }
    }

    suspend fun fetchInvoiceDriver(): InvoiceDriver? {
        // Follows the same takeIf-then-decode pattern: blank gives null, and a decode error is
        // logged and gives null.
        val url = UrlEndpoint.MEMBER_INVOICE_DRIVER.getAvailableUrl()
        return data.fetchUrl(url, true).also {
            AppLogger.logDebug(logTag, " ${logTag} fetchInvoiceDriver stringBody ${it}")
        }.takeIf { it.isNotBlank() }?.let {
            try {
                data.json.decodeFromString<InvoiceDriver>(it)
            } catch (e: Exception) {
                AppLogger.e("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
                null
            }
        }
    }


    suspend fun fetchTraceApiV2List(
        type: String,
        page: Int?,
        limit: Int?,
        query: String?
    ): Any? {
        // This call takes no category, brand, filter or shipping, so these stay null
        val category: String? = null
        val brand: List<String>? = null
        val filter: String? = null
        val shipping: String? = null

        val endpoint = UrlEndpoint.LIST_TRACE_API_V2
        val urlAdjustments: Map<String, String> = mapOf(
            "{type}" to type
        )
        // The map overload of getAvailableUrl replaces the {type} placeholder. The URLBuilder then
        // adds page and limit when they are non-null and q when it is not blank.
        val url = endpoint.getAvailableUrl(urlAdjustments)
        val urlBuilder = URLBuilder(url)
        if (page != null) {
            urlBuilder.parameters.append("page", page.toString())
        }

        if (limit != null) {
            urlBuilder.parameters.append("limit", limit.toString())
        }

        val q = query?.takeIf { it.isNotBlank() }
        if (q != null) {
            urlBuilder.parameters.append("q", q)
        }

        val c = category?.takeIf { it.isNotBlank() }
        if (c != null) {
            urlBuilder.parameters.append("category", c)
        }

        // Brand ids would be joined into one comma-separated brand parameter. An empty list adds
        // nothing.
        val b = brand?.takeIf { it.isNotEmpty() }
        if (b != null) {
            urlBuilder.parameters.append("brand", b.joinToString(","))
        }

        val f = filter?.takeIf { it.isNotBlank() }
        if (f != null) {
            // valueOf throws IllegalArgumentException for unknown names, and that exception is
            // caught here only to drop the parameter. The uppercased text must name a
            // TraceApiV2FilterType constant, but the original casing is what gets sent.
            val filterType = try {
                TraceApiV2FilterType.valueOf(f.uppercase())
            } catch (e: IllegalArgumentException) {
                null
            }
            if (filterType != null) {
                urlBuilder.parameters.append("filter", f)
            }
        }

        val s = shipping?.takeIf { it.isNotBlank() }
        if (s != null) {
            // Shipping is validated the same way against TraceApiV2ShippingType before being
            // appended.
            val shippingType = try {
                TraceApiV2ShippingType.valueOf(s.uppercase())
            } catch (e: IllegalArgumentException) {
                null
            }
            if (shippingType != null) {
                urlBuilder.parameters.append("shipping", s)
            }
        }

        val stringBody = data.fetchUrl(
            url = urlBuilder.buildString(),
            useCache = true
        )

        // A blank reply returns null before decoding. A MemberAssociatedProducts decode failure is
        // logged, leaves result null and returns null too.
        if (stringBody.isBlank()) {
            return null
        }
        var result: MemberAssociatedProducts? = null
        if (!stringBody.isBlank()) {
            try {
                val serializer = MemberAssociatedProducts.serializer()
                result = data.json.decodeFromString(serializer, stringBody)
            } catch (e: Exception) {
                AppLogger.instance.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
            }
        }
        return result
    }

    suspend fun fetchMySubscriptionPage(complete: Boolean, offset: Int, limit: Int): Any? {
        // Both branches use MY_SUBSCRIPTION; only the path differs. For example, complete=false,
        // offset 20 and limit 10 give /process?offset=20&limit=10.
        val (endpoint, urlPath) = if (!complete) {
            Pair(UrlEndpoint.MY_SUBSCRIPTION, "/process?offset=$offset&limit=$limit")
        } else {
            Pair(UrlEndpoint.MY_SUBSCRIPTION, "/complete?offset=$offset&limit=$limit")
        }
        val url = endpoint.getAvailableUrl(urlPath)

        val stringBody = data.fetchUrl(
            url = url,
            useCache = true
        )

        AppLogger.instance.logDebug(logTag, "fetchMySubscription stringBody: $stringBody")
        if (stringBody.isBlank()) {
            return null
        }
        // A blank reply returns null first. Otherwise the body is decoded as MySubscription, and a
        // failure is logged and returns null.
        return try {
            val serializer = MySubscription.serializer()
            data.json.decodeFromString(serializer, stringBody)
        } catch (e: Exception) {
            AppLogger.instance.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
            null
        }
    }

    suspend fun fetchMySubscriptionOrders(idList: List<Any>): Any? {
        AppLogger.instance.logDebug(logTag, "idList -> $idList")
        // Ids are joined with commas using each element's toString. For example, [101, "A7"] gives
        // ?id=101,A7.
        val urlPath = "?id=${idList.joinToString(",")}"
        val endpoint = UrlEndpoint.MY_SUBSCRIPTION_ORDER
        val url = endpoint.getAvailableUrl(urlPath)

        val stringBody = data.fetchUrl(
            url = url,
            useCache = true
        )

        AppLogger.instance.logDebug(logTag, "fetchMySubscription stringBody: $stringBody")
        // The reply is expected as a JSON object keyed by string, with one MySubscriptionOrder per
        // key. A blank reply or a decode failure returns an empty LinkedHashMap.
        var dataMap: Map<String, MySubscriptionOrder>? = null
        try {
            if (!stringBody.isBlank()) {
                val serializer = MapSerializer(
                    keySerializer = String.serializer(),
                    valueSerializer = MySubscriptionOrder.serializer()
                )
                dataMap = data.json.decodeFromString(serializer, stringBody)
            }
        } catch (e: Exception) {
            AppLogger.instance.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
        }

        return dataMap ?: LinkedHashMap<String, MySubscriptionOrder>()
    }

    suspend fun fetchMySubscriptionPaymentUrl(ordId: String): Any? {
        val urlPath = "/${ordId}/payment"
        val endpoint = UrlEndpoint.MY_SUBSCRIPTION_PAYMENT_URL
        val url = endpoint.getAvailableUrl(urlPath)
        val json = mutableMapOf("OrdId" to ordId)
        val jsonString = Json.encodeToString(
            MapSerializer(String.serializer(), String.serializer()), json
        )
        // POSTs {"OrdId": ordId} to /<ordId>/payment through fetchText. The trailing false and
        // true are fetchText parameters whose meaning is defined in the handler.
        val stringBody = data.fetchText(url, HttpMethod.Post, jsonString, false, true)

        AppLogger.instance.logDebug(
            logTag,
            "fetchMySubscriptionPaymentUrl stringBody: $stringBody"
        )
        val converter = data.json
        // A blank or malformed reply is logged and returns null.
        val dataMap = try {
            converter.decodeFromString(
                MapSerializer(String.serializer(), String.serializer()), stringBody
            )
        } catch (e: Exception) {
            AppLogger.instance.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
            return null
        }
        // Returns the value stored under the ordId key. It is null when the reply object has no
        // entry for that order.
        return dataMap[ordId]
    }

    suspend fun fetchPointDeduction(): Any? {
        val endpoint = UrlEndpoint.POINT_DEDUCTION
        val url = endpoint.getAvailableUrl("/list")
        // Fetches /list without the cache. The reply is decoded as a list of PointDeductionInfo,
        // falling back to an empty mutable list.
        val stringBody = data.fetchUrl(
            url = url,
            useCache = false
        )

        var result: List<network.model.member.PointDeductionInfo>? = null
        try {
            if (!stringBody.isBlank()) {
                val serializer =
                    ListSerializer(network.model.member.PointDeductionInfo.serializer())
                result = data.json.decodeFromString(serializer, stringBody)
            }
        } catch (e: Exception) {
            AppLogger.instance.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
        }

        AppLogger.instance.logDebug(logTag, "fetchPointDeduction list : $result")
        return result ?: mutableListOf<network.model.member.PointDeductionInfo>()
    }

    suspend fun fetchPointString(type: PointType): String {
        // The when has no else branch, so every PointType constant must map to an endpoint here
        // for the code to compile.
        val url = when (type) {
            PointType.POINT -> UrlEndpoint.POINT_API.getAvailableUrl()
            PointType.CASH_POINT -> UrlEndpoint.CASH_POINT_API.getAvailableUrl()
            PointType.OTHER_POINT -> UrlEndpoint.OTHER_POINT_API.getAvailableUrl()
        }

        // Returns the raw reply text unparsed. The GET is sent with an empty body string.
        val stringBody = data.fetchText(
            url = url,
            method = HttpMethod.Get,
            body = ""
        )

        AppLogger.instance.logDebug(logTag, "stringBody : $stringBody")
        return stringBody
    }


// Member-related request functions of the share API client:
// fetching real name, identity, receiver addresses, third-party binding and tokens,
// OAuth status and the login check.

    /**
     * 找取會員實名資料
     * @return Membr data membr info
     */
    suspend fun fetchRealName(): Membr? {
        val url = UrlEndpoint.MEMBER_REALNAME.getAvailableUrl()
        // Skips the cache. Decoding is attempted only when the raw text contains the
        // case-sensitive substring "Name"; otherwise the result stays null. That check also covers
        // blank replies.
        val bodyString = data.fetchUrl(url, false)
        AppLogger.logDebug(logTag, "stringBody: $bodyString")
        var result : Membr? = null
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
        // Fetches /identity?memberid=<id> with caching. A blank reply returns null, and a decode
        // failure is logged and returns null.
        val url = UrlEndpoint.MEMBER_REALNAME.getAvailableUrl("/identity?memberid=${memberId}")
        AppLogger.logDebug(logTag, "url: $url")
        val bodyString = data.fetchUrl(url, true)
        AppLogger.logDebug(logTag, "stringBody: $bodyString")
        var result: MembrIdentityData? = null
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
        // Reads the /list path of the receiver-address endpoint with caching. A blank reply
        // returns null early, and a decode failure leaves output null.
        val url = UrlEndpoint.MEMBER_RECIEVER_ADDR.getAvailableUrl("/list")
        val stringBody = data.fetchUrl(url, true)
        AppLogger.logDebug(logTag, " ${logTag} fetchRecieverAddrs stringBody ${stringBody}")
        if (stringBody.isBlank()) {
            return output
        }
        try {
            output = data.json.decodeFromString<ReceiverAddressResp>(stringBody)
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $stringBody", e)
        }
        return output
    }

    suspend fun fetchThirdPartyBindStatus(platformId: String, externalToken: String) : Map<String, String> {
        var output : Map<String, String>? = null
        val url = UrlEndpoint.THIRD_PARTY_BIND_STATUS.getAvailableUrl()
        // The external token and the platform id are POSTed through fetchText. The reply is read
        // as a flat string map, falling back to an empty map.
        val body = mapOf("Token" to externalToken, "PlatformId" to platformId)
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
        return output ?: mutableMapOf()
    }

    suspend fun fetchThirdPartyToken(platformId: String, externalToken: String) : Map<String, String> {
        var output : Map<String, String>? = null
        val url = UrlEndpoint.THIRD_PARTY_TOKEN.getAvailableUrl()
        // Unlike fetchThirdPartyBindStatus, the external token goes under the key PlatformToken
        // rather than Token. Blank or undecodable replies return an empty map.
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
        return output ?: mutableMapOf()
    }



    suspend fun fetchOauthStatus() : Map<String, String>{
        var output: Map<String, String>? = null
        // The millisecond query makes every request URL distinct. The GET goes through
        // requestWithBody with a null body and the token attached, leaving retry at its default.
        val url = UrlEndpoint.POINT_DEDUCTION.getAvailableUrl("/oauthstatus?${System.currentTimeMillis()}")
        val stringBody = data.requestWithBody(url, HttpMethod.Get, null, needToken = true)
        try {
            if (stringBody.isNotBlank()) {
                output = data.json.decodeFromString<Map<String, String>>(stringBody)
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $stringBody", e)
        }
        return output ?: mutableMapOf()
    }

    suspend fun isLogin() : Boolean?{
        var output: Boolean? = null
        val url2 = UrlEndpoint.MEMBER_IS_LOGIN.getAvailableUrl()
        val stringBody = data.fetchUrl(url2, true)
        AppLogger.logDebug(logTag, " ${logTag} stringBody result ${stringBody}")

        // The reply is trimmed and parsed as an integer: 1 gives true and 0 gives false. For
        // example, " 1\n" gives true. Blank text, other numbers or non-numeric text all return
        // null.
        if(stringBody.isNotBlank() && stringBody.trim().toIntOrNull() == 1){
            return true
        } else if(stringBody.isNotBlank() && stringBody.trim().toIntOrNull() == 0) {
            return false
        }
        return output
    }

    /** Which EDM subscription flag updateMemberRecord writes (setGeneralEdm / setPersonalEdm). */
    enum class EdmType { General, Personal }

    /** Coupon state sent as the status query parameter of fetchCouponCount. */
    enum class CouponStatus(val status: String) { UnUsed("UnUsed") }
}
