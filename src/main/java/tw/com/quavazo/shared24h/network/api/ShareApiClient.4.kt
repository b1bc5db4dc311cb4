package tw.com.quavazo.shared24h.network.api

import core.BaseApiClient
import io.ktor.http.HttpMethod
import network.model.member.AddrRequest
import network.model.member.MembrIdentityData
import tw.com.quavazo.shared24h.client.AddrAlterOption
import tw.com.quavazo.shared24h.client.AlterIdentityOption
import tw.com.quavazo.shared24h.client.IdentityBindType
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * 共用程式庫的 API 入口點。
 *
 * [ShareApiClient] 封裝後端 API 呼叫。
 *
 * @param clientHandler 底層 HTTP 客戶端包裝器
 */
class ShareApiClient private constructor(
    clientHandler: HttpClientHandler
) : BaseApiClient<HttpClientHandler>(clientHandler) {
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this
        // registration happens before logTag below is assigned.
        data.setApiClient(this)
    }

    // Interpolates the bound property reference itself, not its value
    private val logTag = "[ShareLib][${ShareApiClient::class::simpleName}]"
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
        val httpClientHandler = data

        // Identity verify and bind requests are never retried.
        val shouldRetry = false
        val withAuthorization: Boolean
        AppLogger.logDebug(logTag, "idData: ${identityData}")
        val bindUrlPath: String
        val body: String
        when(option)
        {
            AlterIdentityOption.VERIFY -> {
                bindUrlPath = "/identity/verify?memberid=$memberId"
                body = F7.b_2.d.c(
                    com.facebook.appevents.cloudbridge.c_2.b(MembrIdentityData.serializer()),
                    identityData
                )
                withAuthorization = false
            }
            AlterIdentityOption.BIND -> {
                bindUrlPath = "/identity/bind?memberid=$memberId"
                // A null jobId or type is sent as "". Binding is the only identity call sent with
                // authorization.
                body = F7.b_2.d.c(
                    E7.G_2(E7.t0_2.a, E7.t0_2.a, 1),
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
        val result: String =
            httpClientHandler.requestWithBody(url, method, body, withAuthorization,shouldRetry)
        AppLogger.logDebug(logTag," ${logTag} stringBody result ${result}")

        // A plain "OK" response is not parsed; it is returned as {"Status": "OK"}.
        if(result == "OK") {
            return mutableMapOf( "Status" to result)
        }

        // A blank response and a response that fails to parse both become null here, so the caller
        // gets an empty map in either case. A parse failure is also logged.
        val serializer: Map<*, *>? = try {
            if (result.isBlank()) null else {
                val parsed: Map<*, *> = HttpClientHandler.json.b(
                    E7.G_2(N7.d_2.b(String::class), N7.d_2.b(String::class), 1),
                    result
                ) as Map<*, *>
                parsed
            }
        } catch (exception: Exception) {
            ApiHelpers.logError(exception, "bodyString: ", result, "[ShareLib][HttpClientHandler]")
            null
        }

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
        val httpClientHandler = data

        val shouldRetry = true
        val withAuthorization = true
        val urlPath ="/${option.urlPattern}"
        val url =
            UrlEndpoint.MEMBER_RECIEVER_ADDR.getAvailableUrl(urlPath)
        val method : HttpMethod
        val body : String
        // This when has no else branch, so every AddrAlterOption value needs a branch here or
        // method and body are not definitely assigned.
        when(option){
            // Only addrRequest is sent; memberId, type and category are not used for ADD.
            AddrAlterOption.ADD -> {
                method = HttpMethod.Post
                body = F7.b_2.d.c(
                    com.facebook.appevents.cloudbridge.c_2.b(AddrRequest.serializer()),
                    addrRequest
                )
            }
            // SET_DEFAULT is sent as PUT and DELETE as DELETE, with the same Id/Type/Category
            // body. Category is converted with toString(), so 2 becomes "2" and a null category is
            // sent as the text "null".
            AddrAlterOption.SET_DEFAULT, AddrAlterOption.DELETE->{
                method = when(option){
                    AddrAlterOption.DELETE -> HttpMethod.Delete
                    else -> HttpMethod.Put
                }
                body =F7.b_2.d.c(
                    E7.G_2(E7.t0_2.a, com.facebook.appevents.cloudbridge.c_2.b(E7.t0_2.a), 1),
                    LinkedHashMap<String, String>().apply {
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
        // The handler is taken before the local data map below shadows the inherited data.
        val httpClientHandler = data
        val shouldRetry = true
        val shouldAddToken = true
        val data: Map<String, String?> = LinkedHashMap<String, String?>().apply {
            put("PlatformId", platformId)
            // A null or blank jobId leaves JobId out of the body entirely, whereas alterIdentity
            // sends "" for a missing JobId.
            if(jobId?.isNotBlank() == true) {
                put("JobId", jobId)
            }
        }
        val urlPath =
            if(isBind.not()) "/${platformId}/unbind" else "/${platformId}/bind"
        val body = F7.b_2.d.c(
            E7.G_2(E7.t0_2.a, E7.t0_2.a, 1),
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
        // Captured before the local data string below shadows the inherited data.
        val httpClientHandler = data

        val shouldRetry = true
        val shouldAddToken = true
        val url = UrlEndpoint.THIRD_PARTY_BIND.getAvailableUrl()
        val method = HttpMethod.Post
        val params = mapOf(
            "Token" to token,
            "PlatformId" to platformId,
        )
        val data = F7.b_2.d.c(
            E7.G_2(E7.t0_2.a, E7.t0_2.a, 1),
            params
        )
        // The token is masked before logging
        val maskedData = F7.b_2.d.c(
            E7.G_2(E7.t0_2.a, E7.t0_2.a, 1),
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
        // Deletion is requested through a _method=delete query parameter while the request itself
        // is a POST. The path starts with "&", not "/".
        val urlPath = "&_method=delete"
        val url = UrlEndpoint.MEMBER_MEMO.getAvailableUrl(urlPath)
        val method = HttpMethod.Post
        val params = mapOf( "MebId" to mebId )
        val body = F7.b_2.d.c(
            E7.G_2(E7.t0_2.a, E7.t0_2.a, 1),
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
        val body = F7.b_2.d.c(
            E7.G_2(E7.t0_2.a, E7.t0_2.a, 1),
            params
        )
        // Unlike the other calls, this goes through fetchWithDefaults with an explicit content
        // type and passes no retry flag.
        val stringBody: String =
            httpClientHandler.fetchWithDefaults(
                url,
                htttpMethod = method,
                data = body,
                contentType = io.ktor.http.f.a,
                shouldAddToken,
            )
        AppLogger.logDebug(logTag, " ${logTag} deleteCreditCard stringBody ${stringBody}")

        return parseResponse(stringBody, null)
    }

}
