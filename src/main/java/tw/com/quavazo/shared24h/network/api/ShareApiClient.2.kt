package tw.com.quavazo.shared24h.network.api

import app.vo.MemberReceiveSmsReqVo
import base.BaseApi
import io.ktor.http.HttpMethod
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.SentryLevel
import io.sentry.kotlin.multiplatform.protocol.Breadcrumb
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import network.model.member.PiAddResult
import network.model.member.RealnameRequest
import network.model.member.UpdateTokenData
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

// Calls for PI payment, member data and third-party accounts, each as a suspend request.
internal class ShareApiClient : BaseApi() {

    /**
     * Evaluates to "[ShareLib][ShareApiClient]" and prefixes every log line from this client.
     */
    val logTag = "[ShareLib][${ShareApiClient::class.simpleName}]"

    // === PI APP ===
    suspend fun postPiAppPayment(): PiAddResult? {
        val endpoint = UrlEndpoint.PI_PAYMENT
        val url = endpoint.getAvailableUrl()

        val stringBody = httpClient.fetchUrl(url = url, enableCommonParam = true)
        AppLogger.logDebug(logTag, "piAppPayment stringBody: $stringBody")
        // An empty or whitespace-only body returns null without decoding. A body that fails to
        // decode also returns null, so callers see no difference between the two.
        if (stringBody.isBlank()) return null

        try {
            return HttpClientHandler.json.decodeFromString(serializer<PiAddResult>(), stringBody)

        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
            return null
        }
    }

    suspend fun updateMemrecsms(request: MemberReceiveSmsReqVo): Boolean {
        val url = UrlEndpoint.MEMBER_REALNAME.getAvailableUrl(
            "/memrecsms?memberid=${request.memberId}"
        )
        val body = Json.encodeToString(MemberReceiveSmsReqVo.serializer(), request)
        AppLogger.logDebug(logTag, "updateMemrecsms body: $body")

        val stringBody = httpClient.requestWithBody(
            url = url,
            method = HttpMethod.d,
            body = body,
            urlEncode = true,
            enableCommonParam = true
        )
        // Same exact-match rule: only a body of "OK" counts as success, and everything else
        // returns false.
        return (stringBody == "OK")
    }

    suspend fun unBindThirdPartAccount(
        platformId: String,
        loginId: String
    ) : Any?{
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
            urlEncode = true,
            enableCommonParam = true
        )
        AppLogger.logDebug(logTag, "unBindThirdPartAccount stringBody: $stringBody")
        return parseResponse(stringBody, null)

    }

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
            urlEncode = true,
            enableCommonParam = true
        )
        return parseResponse(stringBody, null)
    }

    suspend fun updateUserToken(
        memberId: String,
        apiToken: String,
        notiToken: String,
        memberNoti: String,
        brandId: String,
        mainType: String,
        controllableMain: LinkedHashMap<String, String>
    ): Boolean? {
        // The try covers encoding, the Sentry breadcrumb and the request, so any exception among
        // them returns null and does not reach the caller. Callers can tell three outcomes apart:
        // true, false (the server answered with other text) and null (a thrown error).
        try {
            val endpoint = UrlEndpoint.UPDATE_USER_TOKEN
            val url = endpoint.getAvailableUrl()

            val updateTokenBody = Json.encodeToString(
                UpdateTokenData.serializer(),
                UpdateTokenData(
                    memberId = memberId,
                    apiToken = apiToken,
                    notiToken = notiToken,
                    memberNoti = memberNoti,
                    brandId = brandId,
                    mainType = mainType,
                    payLoad = controllableMain
                )
            )

            // The breadcrumb stores the URL and the encoded body before the request is sent. Any
            // Sentry event raised later in this scope carries this call's details.
            val breadcrumb = Breadcrumb()
            breadcrumb.type = "http"
            breadcrumb.category = "api-url"
            breadcrumb.level = SentryLevel.INFO
            breadcrumb.setData("api", "updateUserToken")
            breadcrumb.setData("apiurl-post", url)
            breadcrumb.setData("body", updateTokenBody)
            Sentry.addBreadcrumb(breadcrumb)

            val stringBody = httpClient.requestWithBody(
                url = url,
                method = HttpMethod.Post,
                body = updateTokenBody,
                urlEncode = true,
                enableCommonParam = true
            )
            // Success only when the whole body equals "OK". Any other text, including "OK" with
            // surrounding whitespace, gives false.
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

    suspend fun addBuyerTaxno(
        taxNo: String
    ): Any? {
        val endpoint = UrlEndpoint.MEMBER_MEMO
        // The suffix starts with '&', so it extends the query string of the available URL. The
        // request itself still goes out as POST.
        val url = endpoint.getAvailableUrl("&_method=put")
        val updateTokenBody = Json.encodeToString(
            mutableMapOf("TaxNo" to taxNo)
        )

        val stringBody = httpClient.requestWithBody(
            url = url,
            method = HttpMethod.Post,
            body = updateTokenBody,
            urlEncode = true,
            enableCommonParam = true
        )
        AppLogger.logDebug(logTag, " $logTag addBuyerTaxno stringBody $stringBody")
        return parseResponse(stringBody, null)
    }
}
