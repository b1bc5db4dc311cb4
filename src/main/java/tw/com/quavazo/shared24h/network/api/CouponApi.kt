/*
 * Wraps the coupon HTTP endpoints. Each method builds a URL from a UrlEndpoint plus query
 * parameters, sends it through the inherited data helper, logs the raw body and decodes JSON with
 * the shared HttpClientHandler.json instance. The four list fetchers catch any exception, log it
 * and return null, so null means both failure and an empty reply. checkShowAuthCode turns failures
 * into true instead. redeemCouponBySerial and checkAuthCode catch nothing, so their exceptions
 * reach the caller.
 */
package tw.com.quavazo.shared24h.network.api

import tw.com.quavazo.shared24h.network.api.ApiHelpers.logError
import base.BaseApi
import coupon.CouponAct
import coupon.CouponData
import coupon.CouponGetBySerialRequest
import coupon.CouponStatus
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import tw.com.quavazo.shared24h.network.ApiStringResponse
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

class CouponApi (httpClientHandler: HttpClientHandler): BaseApi(httpClientHandler) {
    val logTag: String = "[ShareLib][${CouponApi::class.simpleName}]"

    suspend fun fetchCouponList(
        memberId: String,
        status: String,
        tag: String = "all",
        group: String? = null,
        prodId: String? = null,
        offset: Int = 1,
        limit: Int,
        actId: String? = null
    ) : CouponData? {
        try {
            // The base query always carries status, offset, limit and memberid, and optional
            // filters follow only when set. For example, status "UnUsed", tag "all", group null,
            // prodId null, actId null and limit 10 give
            // "?status=UnUsed&offset=1&limit=10&memberid=M&filter=presentstartdate&<millis>".
            var url = UrlEndpoint.COUPON_LIST.getAvailableUrl() + "?status=$status&offset=$offset&limit=$limit&memberid=$memberId"
            if (tag != "all") {
                url += "&tag=$tag"
            }
            if (status == "UnUsed") {
                url += "&filter=presentstartdate"
            }
            if (group != null) {
                url += "&group=$group"
            }
            if (prodId != null) {
                url += "&prodId=$prodId"
            }
            if (actId != null) {
                url += "&actid=$actId"
            }
            // The current time is appended as a bare query key so each request URL is distinct.
            url += "&${System.currentTimeMillis()}"
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "url:$url, stringBody:$stringBody")
            // A blank body returns null before decoding, so it is not logged as an error.
            if (stringBody.isBlank()) {
                return null
            }
            // The nullable serializer lets a literal "null" body decode to null instead of
            // throwing.
            return HttpClientHandler.json.decodeFromString(
                CouponData.serializer().nullable,
                stringBody
            )
        } catch (e: Exception) {
            logError(e, logTag, " postMarketingCouponSession error: ", logTag)
            return null
        }
    }

    suspend fun fetchCouponRules(type: String): List<String>? {
        try {
            val url = UrlEndpoint.COUPON_RULES.getAvailableUrl() + "?type=$type"
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "url:$url, stringBody:$stringBody")
            // An exact "[]" short-circuits to a new empty list. A blank body goes to the decoder,
            // throws, and ends in the catch returning null.
            if (stringBody == "[]") {
                return mutableListOf()
            }
            return HttpClientHandler.json.decodeFromString(
                ListSerializer(String.serializer()).nullable,
                stringBody
            )
        } catch (e: Exception) {
            logError(e, logTag, " postMarketingCouponSession error: ", logTag)
            return null
        }
    }

    suspend fun checkShowAuthCode() : Boolean{
        // Falls back to showing the auth code when the request fails
        val showAuthCode = try {
            val url = UrlEndpoint.COUPON_IS_SHOW_AUTHCODE.getAvailableUrl()
            // Only the exact body "1" yields true here. Any other body, including "0" or an empty
            // one, yields false. Only an exception yields true.
            data.fetchUrl(url, true) == "1"
        } catch (e: Exception) {
            true
        }
        return showAuthCode
    }

    suspend fun fetchCouponsByIds(
        ids: List<String>
    ): List<CouponAct>? {
        try {
            // The ids become a single comma-joined parameter, so ["a","b"] gives "?id=a,b" and an
            // empty list gives "?id=". The query goes into getAvailableUrl rather than being
            // concatenated after it.
            val url = UrlEndpoint.COUPONS_DETAIL.getAvailableUrl("?" +"id="+ ids.joinToString(","))
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, " $logTag getCouponByActIds result $stringBody")
            if (stringBody.isBlank()) {
                return null
            }
            return HttpClientHandler.json.decodeFromString(
                ListSerializer(CouponAct.serializer()).nullable,
                stringBody
            )
        } catch (e: Exception) {
            logError(e, logTag, " getCouponByIds error: ", logTag)
            return null
        }
    }

    suspend fun fetchCouponsById(
        memberId: String,
        ids: List<String>
    ): List<CouponStatus>? {
        try {
            val url = UrlEndpoint.COUPON_GET_BY_ID.getAvailableUrl("?" +"id="+ ids.joinToString(",")+"&memberid=$memberId")
            // This is sent as a POST with an empty body. All parameters travel in the query
            // string.
            val stringBody = data.fetchText(url, io.ktor.http.HttpMethod.Post, "")
            AppLogger.logDebug(logTag, " $logTag getCouponByIds result $stringBody")
            if (stringBody.isBlank()) {
                return null
            }
            return HttpClientHandler.json.decodeFromString(
                ListSerializer(CouponStatus.serializer()).nullable,
                stringBody
            )
        } catch (e: Exception) {
            logError(e, logTag, " getCouponByIds error: ", logTag)
            return null
        }
    }

    suspend fun redeemCouponBySerial(
        memberId: String,
        request : CouponGetBySerialRequest
    ) : Any? {
        val url = UrlEndpoint.COUPON_GET_BY_SERIAL.getAvailableUrl()+"?memberid=$memberId"
        // This local shadows the inherited data property, which is why the request below uses
        // this.data.
        val data = HttpClientHandler.json.encodeToString(CouponGetBySerialRequest.serializer(), request)
        val stringBody = this.data.requestWithBody(
            url, io.ktor.http.HttpMethod.Post,
            data, true, true
        )
        AppLogger.logDebug(logTag, " ${logTag} getCouponBySerial result ${stringBody}")
        // There is no try/catch in this method, so encoding or request failures propagate to the
        // caller.
        return parseResponse(stringBody, null)
    }

    suspend fun checkAuthCode(): Boolean {
        // The timestamp is the only query key, keeping each URL distinct.
        val url = UrlEndpoint.COUPON_GET_BY_SERIAL.getAvailableUrl() + "/authcode?${System.currentTimeMillis()}"
        val apiResponse: ApiStringResponse =
            data.fetchResourceWithDefaults(url, io.ktor.http.HttpMethod.Get, null, null)
        AppLogger.logDebug(logTag, " $url getCouponBySerial apiResponse $apiResponse")
        // Only status 200 counts as success. Other 2xx codes give false, and the body is ignored.
        return apiResponse.httpStatusCode == HttpStatusCode.OK.value
    }
}
