/*
 * Wraps the e-ticket service's endpoints for listing tickets, reading details, fetching serials,
 * verifying status, loading rules and sending, claiming, cancelling or inspecting transfers. Each
 * method resolves its URL from UrlEndpoint.ETICKET_LIST_V2 and issues the request through the data
 * object inherited from BaseApi. Query-string calls go through fetchUrl, and JSON POST bodies go
 * through fetchText or requestWithBody. Read methods decode the body with HttpClientHandler.json
 * and return null when it is blank or fails to decode. Transfer and status methods return an
 * ApiResponse, built by parseResponse or directly with a SUCCESS code and a string detail map. The
 * only state is the log tag, so calls need no particular order.
 */
package tw.com.quavazo.shared24h.network.api.eticket

import base.BaseApi
import eticket.ETicketDetailResponse
import eticket.ETicketRules
import eticket.ETicketSerialData
import eticket.ETicketTransferCancelRequest
import eticket.ETicketTransferClaimRequest
import eticket.ETicketTransferInfoResponse
import eticket.ETicketTransferSentRequest
import eticket.ETicketTransferSentResponse
import eticket.EticketListResponse
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLParameter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.serialization.ApiResponse
import tw.com.quavazo.shared24h.client.vo.StatusCode
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.network.api.ApiHelpers
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * E-Ticket related API calls.
 */
class ETicketApi(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {

    /**
     * Passed as the log tag and also repeated inside several log messages.
     */
    val tag = "[ShareLib][ETicketApi]"
    
    // --- List / Detail ---

    /**
     * 取得E-Ticket列表
     *
     * @param query 查詢參數 (memberid, status, page, limit, type, sortby, sort, q)
     */

    suspend fun getEticketList(query: EticketQueryParams): EticketListResponse? {
        // 建立 Query String，空值自動跳過
        val queryStr = listOf(
            "memberid="+query.memberId,
            "status="+query.status.value,
            "page="+query.page.toString(),
            "limit="+query.limit.toString(),
            if (query.type != null) { "type="+query.type } else { null },
            if (query.sortBy != null) { "sortby="+query.sortBy } else { null },
            if (query.sort != null) { "sort="+query.sort } else { null },
            if (query.q != null) { "q="+query.q.toString().encodeURLParameter() } else { null }
        )
            .filterNotNull()
            .joinToString("&")

        // Logs the assembled query, including the member id.
        AppLogger.dataLog("queryParams: $queryStr")

        // Appended below as a bare value with no key, so each call's URL differs by the current
        // millisecond.
        val currentTimeStamp = System.currentTimeMillis()

        // 組出最終 path
        val path = "/list?$queryStr&${currentTimeStamp}"

        // The path already holds the whole query plus the timestamp, for example
        // "/list?memberid=M1&status=1&page=1&limit=20&1700000000000".
        val url = UrlEndpoint.ETICKET_LIST_V2.getAvailableUrl(path = path)

        val stringBody = data.fetchUrl(url, true)

        // Logs the full response body as well as the URL.
        AppLogger.logInfo(tag," $tag url: $url result: $stringBody")

        // A blank body and a body that fails to decode both give null, so callers cannot tell an
        // empty reply from a malformed one.
        return if (stringBody.isNotBlank()) {
            try {
                HttpClientHandler.json.decodeFromString<EticketListResponse>(stringBody)
            } catch (exception: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $stringBody", exception)
                null
            }
        } else {
            null
        }
    }

    /**
     * 取得E-Ticket詳細列表
     *
     * @param memberId 會員ID
     * @param status 狀態
     * @param orderId 訂單編號
     * @param prodId 商品ID
     * @param qty 數量
     * @param transferId 轉讓ID (選填)
     * @param useDate useddt (選填)
     * @param cancelDate 取消日期 (選填)
     * @param endDate 結束日期 (選填)
     * @return E-Ticket詳細列表回應，無資料或解析失敗返回 null
     */
    suspend fun getEticketDetail(
        memberId: String,
        status: String,
        orderId: String?="",
        prodId: String?="",
        qty: Int,
        transferId: String? = null,
        useDate: String? = null,
        cancelDate: String? = null,
        endDate: String? = null,
    ): ETicketDetailResponse? {
        // listOfNotNull drops the optional parts when they are null, and takeIf also drops them
        // when blank. For example, memberId "M1", status "1", orderId "O1", prodId "P1", qty 2 and
        // useDate "" give "status=1&orderid=O1&prodid=P1&qty=2&memberid=M1&<millis>". Values are
        // inserted as they are, without URL encoding.
        val path = listOfNotNull(
            "status=$status",
            "orderid=$orderId",
            "prodid=$prodId",
            "qty=$qty",
            "memberid=$memberId",
            transferId?.takeIf { it.isNotBlank() }?.let { "transferid=$it" },
            useDate?.takeIf { it.isNotBlank() }?.let { "useddt=$it" },
            cancelDate?.takeIf { it.isNotBlank() }?.let { "canceldt=$it" },
            endDate?.takeIf { it.isNotBlank() }?.let { "enddt=$it" },
            "${System.currentTimeMillis()}" // timestamp
        ).joinToString("&")

        val url = UrlEndpoint.ETICKET_LIST_V2.getAvailableUrl("/detail?$path")
        val stringBody = data.fetchUrl(url, true)

        AppLogger.logInfo(tag,"$tag url: $url ")

        // The outer try wraps the whole decode step, so any exception raised while choosing or
        // parsing the body still ends in null.
        return try{
            if (stringBody.isNotBlank()) {
                try {
                    HttpClientHandler.json.decodeFromString<ETicketDetailResponse>(stringBody)
                } catch (exception: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $stringBody", exception)
                    null
                }
            } else {
                null
            }
        }catch (e: Exception){
            AppLogger.logError("ETicketApi", "ETicketApi.getEticketDetail() stringBody:$stringBody")
            null
        }
    }

    // --- Serial ---

    /**
     * 取得序號
     *
     * @param id ID (必填)
     * @return 序號信息，若參數錯誤或無資料返回 null
     */
    suspend fun getSerial(id: String): ETicketSerialData? {
        // A blank id returns null before any network call is made.
        if (id.isBlank()) {
            return null
        }
        
        val url = UrlEndpoint.ETICKET_LIST_V2.getAvailableUrl("/coupon/serial")
        // Produces a single-key JSON object of the form {"Id":"<id>"}.
        val requestBody = Json.encodeToString(mapOf("Id" to id))
        
        AppLogger.logDebug("","body: $requestBody")
        
        // Goes through fetchText, unlike the status and transfer calls, which use requestWithBody.
        val result = data.fetchText(url,HttpMethod.Post, requestBody)

        AppLogger.logDebug(tag,"$tag url: $url result : $result")

        // Blank results and decode failures both return null.
        return if (result.isNotBlank()) {
            try {
                HttpClientHandler.json.decodeFromString<ETicketSerialData>(result)
            } catch (exception: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $result", exception)
                null
            }
        } else {
            null
        }
    }

    // --- Status Check ---

    /**
     * 票券有效性檢查
     * */
    suspend fun verifyStatus(id: ArrayList<String>): ApiResponse {
        val url = UrlEndpoint.ETICKET_LIST_V2.getAvailableUrl("/status/verify")

        // The list is encoded as a JSON array under the key "Id", for example {"Id":["a","b"]}.
        val requestBody = Json.encodeToString(mapOf("Id" to id))

        // Uses requestWithBody with needToken and retry both set to true, the same call pattern as
        // cancelTransfer and claimTransfer.
        val result = data.requestWithBody(url, method = HttpMethod.Post,body = requestBody,needToken = true,retry = true)

        AppLogger.logDebug(tag,"$tag url: $url body: $requestBody result length: ${result.length}")

        // Only the length of the result is logged above, while the whole string is handed to
        // parseResponse with no extra detail map.
        return parseResponse(result, null)
    }

    // --- Rules ---

    /**
     * 取得E-Ticket規則
     * @param type 規則類型 (可選)
     * @return 規則內容，若無資料或解析失敗返回 null
     */
    suspend fun getRules(type: String? = null): ETicketRules? {
        // A null type gives plain "/rules"; any other value, even an empty one, is appended
        // unencoded as the type parameter.
        val path = if (type != null) "/rules?type=$type" else "/rules"
        val url = UrlEndpoint.ETICKET_LIST_V2.getAvailableUrl(path)
        val stringBody = data.fetchUrl(url, true)

        AppLogger.logDebug(tag,"$tag url: $url")

        return if (stringBody.isNotBlank()) {
            try {
                HttpClientHandler.json.decodeFromString<ETicketRules>(stringBody)
            } catch (exception: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $stringBody", exception)
                null
            }
        } else {
            null
        }
    }

    // --- Transfer Operations (Send / Claim / Cancel) ---

    /**
     * 取消轉讓
     *
     * @param id 轉讓ID
     * @return 成功或失敗
     */
    suspend fun cancelTransfer(id: String): ApiResponse {
        val url = UrlEndpoint.ETICKET_LIST_V2.getAvailableUrl("/transfer/cancel")

        // The body comes from serializing the request class, so its JSON key names follow that
        // class.
        val requestBody = Json.encodeToString(ETicketTransferCancelRequest(
            id = id
        ))
        val result = data.requestWithBody(url, method = HttpMethod.Post,body = requestBody,needToken = true,retry = true)

        return parseResponse(result, null)
    }

    /**
     * 領取轉讓
     *
     * @param id 轉讓ID
     * @param verifyCode 驗證碼
     * @return 成功或失敗
     */
    suspend fun claimTransfer(id: String, verifyCode: String): ApiResponse {
        val url = UrlEndpoint.ETICKET_LIST_V2.getAvailableUrl("/transfer/claim")

        val requestBody = Json.encodeToString(ETicketTransferClaimRequest(
            id = id,
            verifyCode = verifyCode
        ))
        // The same pattern as cancelTransfer, with the verification code sent alongside the
        // transfer id.
        val result = data.requestWithBody(url, method = HttpMethod.Post,body = requestBody,needToken = true,retry = true)

        return parseResponse(result, null)
    }

    /**
     * 轉讓
     *
     * @param orderId 訂單編號 (必填)
     * @param prodId 商品ID (必填)
     * @param transferId 轉讓設定ID
     * @param qty 數量 (必填)
     * @return 轉讓結果，包含 id (轉讓ID), verifyCode (驗證碼), claimUrl (領取連結), expireTime (逾期時間)，若參數錯誤返回錯誤訊息
     */
    suspend fun sendTransfer(qty: Int, orderId: String, prodId: String, transferId: String): ApiResponse {
        // 參數驗證
        if (orderId.isBlank() || prodId.isBlank() || qty <= 0) {
            // Rejects the call locally, without a request, when orderId or prodId is blank or qty
            // is zero or negative. transferId is not checked, so a blank value is sent as it is.
            return ApiResponse(
                code = StatusCode.INVALID_DATA.value,
                msg = "Invalid Input"
            )
        }
        
        val url = UrlEndpoint.ETICKET_LIST_V2.getAvailableUrl("/transfer/send")
        val requestBody = Json.encodeToString(ETicketTransferSentRequest(
            orderId = orderId,
            prodId = prodId,
            transferId = transferId,
            qty = qty
        ))

        // Sent through fetchText rather than requestWithBody.
        val result = data.fetchText(url,HttpMethod.Post, requestBody)

        return try {
            val bodyString = if (result.isNotBlank()) {
                try {
                    HttpClientHandler.json.decodeFromString<ETicketTransferSentResponse>(result)
                } catch (exception: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $result", exception)
                    null
                }
            } else {
                null
            }

            if (bodyString != null) {
                // This return leaves the function directly from inside the try. The linkedMapOf
                // keeps the detail keys in the order id, verifyCode, claimUrl, expireTime.
                return ApiResponse(
                    code = StatusCode.SUCCESS.value,
                    msg = null,
                    detail = linkedMapOf(
                        Pair("id", bodyString.id),
                        Pair("verifyCode", bodyString.verifyCode),
                        Pair("claimUrl", bodyString.claimUrl),
                        Pair("expireTime", bodyString.expireTime)
                    )
                )
            }

            // Error body parsing
            val errorBody = HttpClientHandler.json.decodeFromString<Map<String, String>>(result)
            // When the reply is not a success body, it is read as a flat map of strings. A "Qty"
            // value is passed on to parseResponse under the lowercase key "qty".
            if (errorBody["Qty"] != null) {
                parseResponse(result, linkedMapOf(Pair("qty", errorBody["Qty"].toString())))
            } else {
                parseResponse(result, null)
            }
        } catch (exception: Exception) {
            // Reached when decoding the error body throws, for example on a blank result. The
            // exception is logged, and the raw result still goes to parseResponse.
            ApiHelpers.logError(exception, "ETicketApi.sendTransfer() stringBody:", result, tag)
            parseResponse(result, null)
        }
    }

    /**
     * 取得轉讓資訊
     *
     * @param id 轉讓ID
     * @param memberId 會員ID
     * @return 轉讓資訊，包含 id, prodId, prodName, qty, prodPic, note, remark, stmt
     */
    suspend fun getTransferInfo(memberId: String,id: String): ApiResponse {
        // The parameters are memberId first and then id, so positional callers must follow that
        // order. Both values go into the query unencoded, followed by the bare timestamp.
        val path = "/transfer/info?id=$id&memberid=$memberId&${System.currentTimeMillis()}"
        val url = UrlEndpoint.ETICKET_LIST_V2.getAvailableUrl(path)

        // The request goes through fetchUrl with the same flag used by the list, detail and rules
        // calls.
        val result = data.fetchUrl(url, true)

        return try {
            val bodyString = if (result.isNotBlank()) {
                try {
                    HttpClientHandler.json.decodeFromString<ETicketTransferInfoResponse>(result)
                } catch (exception: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]","bodyString: $result", exception)
                    null
                }
            } else {
                null
            }

            if (bodyString != null) {
                // qty is converted with toString before going into the detail map, while the other
                // seven values are passed directly.
                return ApiResponse(
                    code = StatusCode.SUCCESS.value,
                    msg = null,
                    detail = linkedMapOf(
                        Pair("id", bodyString.id),
                        Pair("prodId", bodyString.prodId),
                        Pair("prodName", bodyString.prodName),
                        Pair("qty", bodyString.qty.toString()),
                        Pair("prodPic", bodyString.prodPic),
                        Pair("note", bodyString.note),
                        Pair("remark", bodyString.remark),
                        Pair("stmt", bodyString.stmt)
                    )
                )
            }

            // Reached when the body is blank or does not decode as transfer info, so the server's
            // own reply decides the result code.
            parseResponse(result, null)
        } catch (exception: Exception) {
            // Any exception also falls back to parseResponse on the raw result, without logging
            // it.
            parseResponse(result, null)
        }
    }
}
