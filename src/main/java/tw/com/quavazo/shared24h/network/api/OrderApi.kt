/*
 * Wraps the order, refund, review, payment and shipping endpoints as suspend calls that return
 * decoded models. Each method builds a URL from a UrlEndpoint constant's getAvailableUrl plus a
 * path or query suffix. It sends the request through the inherited data helper and decodes the
 * text body with the shared HttpClientHandler.json. fetchOrderIds yields a list of id strings, the
 * same shape the batch methods (fetchOrderMains, fetchOrderPays, fetchOrderDetail, shippingTime)
 * take and join into one comma list. Most methods log and return null or an empty collection on a
 * blank body or decode failure. uploadReviewAttachment, fetchMultiBoxShipInfo,
 * fetchMobileInsuranceDetail and shippingTime decode without catching, so their decode exceptions
 * reach the caller.
 */
package tw.com.quavazo.shared24h.network.api

import tw.com.quavazo.shared24h.network.api.ApiHelpers.logError
import base.BaseApi
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLParameter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import refund.OrderRefundData
import refund.OrderRefundRespData
import shipping.ModifyShippingResp
import tw.com.quavazo.shared24h.client.ReviewListType
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.app24h.ui.customer.order.AtmIbonPayInfo
import tw.com.quavazo.shared24h.network.model.order.Creditcard as CreditCardInfo
import tw.com.quavazo.shared24h.network.model.order.MobileInsurace as MobileInsuranceDetail
import tw.com.quavazo.shared24h.network.model.order.ModifyShippingInfoReq as ModifyShippingReq
import tw.com.quavazo.shared24h.network.model.order.SingleShipInfo
import tw.com.quavazo.shared24h.network.model.order.Activity as OrderActivity
import tw.com.quavazo.shared24h.network.model.order.OrderDetailItem as OrderDetail
import tw.com.quavazo.shared24h.network.model.order.Order as OrderMain
import tw.com.quavazo.shared24h.network.model.order.OrderPay
import tw.com.quavazo.shared24h.network.model.order.OrderPaySerializer
import tw.com.quavazo.shared24h.network.model.order.ShippingItem as ShippingTime
import tw.com.quavazo.shared24h.network.model.order.SoftwareDownload as SoftwareDownloadInfo
import tw.com.quavazo.shared24h.network.model.order.review.CommentRequest as ReviewCommentReq
import tw.com.quavazo.shared24h.network.model.order.review.ReviewData as ReviewListResp
import tw.com.quavazo.shared24h.network.model.order.review.ReviewRewardInfoData
import tw.com.quavazo.shared24h.network.model.order.review.ReviewRewardInfo
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * The handler goes to BaseApi, and the header map is only used once, in init.
 */
class OrderApi(
    httpClientHandler: HttpClientHandler,
    header: Map<String, String>?
) : BaseApi(httpClientHandler) {
    /**
     * Prefix for this class's log lines; several catch blocks log under
     * "[ShareLib][HttpClientHandler]" instead.
     */
    private val tag = "[ShareLib][OrderApi]"

    init {
        // Headers go through a call on HttpClientHandler itself rather than being kept on this
        // instance, so each new OrderApi adds them again to that shared handler.
        HttpClientHandler.addHeaders(header)
    }
    /**
     * Returns a List<String> of the "Id" values in the response's "Rows" array, typed as Any?. It
     * returns null on a blank body, an empty Rows array or any decode failure. Exceptions thrown
     * by fetchUrl itself are not caught here.
     */
    suspend fun fetchOrderIds(
        type: ORDER_PAGE_TYPE,
        offset: Int,
        limit: Int,
        keyword: String,
        realPcid: String,
        pcid: String,
        fnwStatus: String?
    ): Any? {
        // A null status becomes empty, so fnw_status= is always sent, possibly with no value.
        val activeFnwStatus = fnwStatus ?: ""

        // A blank or all-space keyword drops q entirely; otherwise q leads and is encoded with
        // encodeURLParameter. Example: realPcid "1", pcid "2", offset 0, limit 20, null status
        // gives "?site=1&store=2&offset=0&limit=20&fnw_status=".
        val queryParamStr = if (keyword.isNotBlank()) {
            StringBuilder("?q=").append(keyword.encodeURLParameter()).append("&site=").append(realPcid).append("&store=").append(pcid).append("&offset=").append(offset).append("&limit=").append(limit).append("&fnw_status=").append(activeFnwStatus).toString()
        } else {
            StringBuilder("?site=").append(realPcid).append("&store=").append(pcid).append("&offset=").append(offset).append("&limit=").append(limit).append("&fnw_status=").append(activeFnwStatus).toString()
        }
        AppLogger.logDebug(tag, "fetchOrderIds: queryParamStr: ${queryParamStr}")
        // Only REFUND reads the refund id list; ORDER and any constant added later fall to
        // ORDER_IDS.
        val url = when (type) {
            ORDER_PAGE_TYPE.REFUND -> {
                UrlEndpoint.REFUND_ORDER_IDS.getAvailableUrl(queryParamStr)
            }
            else -> {
                UrlEndpoint.ORDER_IDS.getAvailableUrl(queryParamStr)
            }
        }
        AppLogger.logDebug(tag, "url: $url ")
        val stringBody = data.fetchUrl(url, true)
        if (stringBody.isNotBlank()) {
            try {
                // Decodes in two passes: first the top-level object with values left as
                // JsonElement, then "Rows" is turned back into text and decoded as a list of
                // string-to-string objects.
                val responseMapData = HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), JsonElement.serializer()), stringBody)
                // If "Rows" is missing, the null element prints as "null", which cannot decode
                // into a list, so the catch below returns null.
                val rows = HttpClientHandler.json.decodeFromString(ListSerializer(MapSerializer(String.serializer(), String.serializer())), responseMapData["Rows"].toString())
                if (rows.isNotEmpty()) {
                    // Rows without an "Id" key are dropped, so rows that all lack Id give an empty
                    // list, while an empty Rows array gives null.
                    return rows.mapNotNull { it["Id"] }
                }
            } catch (e: Exception) {
                AppLogger.logErrorMessage(tag, e.stackTraceToString())
                return null
            }
        }
        return null
    }
    suspend fun fetchOrderMains(orderIds: List<String>): Map<String, OrderMain> {
        // joinToString separates with ", " and the replace strips every space, so ["101", "102"]
        // becomes "101,102"; spaces inside an id are stripped too.
        val orderIdsParam = orderIds.joinToString().replace(" ", "")
        val urlAvailable = UrlEndpoint.ORDER_MAIN.getAvailableUrl()
        AppLogger.logDebug(tag, "fetchOrderMains url: ${urlAvailable}${orderIdsParam} ")
        // The id list is appended straight after the endpoint URL; no separator is added here.
        val url = urlAvailable + orderIdsParam
        val stringBody = data.fetchUrl(url, true)

        // A blank body and a decode failure both end as null, which the return below turns into an
        // empty map.
        val result = try {
            if (stringBody.isNotBlank()) {
                HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), serializer<OrderMain>()), stringBody)
            } else {
                null
            }
        } catch (e: Exception) {
            logError(e, "bodyString: ", stringBody, "[ShareLib][HttpClientHandler]")
            null
        }
        AppLogger.logDebug(tag, "fetchOrderMains stringBody result $result")
        // Returns a mutable copy, or a new empty LinkedHashMap, so callers cannot tell a failed
        // call from an empty result.
        return result?.toMutableMap() ?: LinkedHashMap()
    }

    /**
     * Same flow as fetchOrderMains, but values decode with the custom OrderPaySerializer instead
     * of a generated serializer.
     */
    suspend fun fetchOrderPays(orderIds: List<String>): Map<String, OrderPay> {
        val orderIdsParam = orderIds.joinToString().replace(" ", "")
        val urlAvailable = UrlEndpoint.ORDER_PAY.getAvailableUrl()

        AppLogger.logDebug(tag, "url: ${urlAvailable}${orderIdsParam} ")

        val url = urlAvailable + orderIdsParam
        val stringBody = data.fetchUrl(url, true)

        val result = try {
            if (stringBody.isNotBlank()) {
                HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), OrderPaySerializer), stringBody)
            } else {
                null
            }
        } catch (e: Exception) {
            logError(e, "bodyString: ", stringBody, "[ShareLib][HttpClientHandler]")
            null
        }
        AppLogger.logDebug(tag, " $tag fetchOrderPays result $result")
        return result?.toMutableMap() ?: LinkedHashMap()
    }

    /**
     * Same batch flow as fetchOrderMains for detail items: comma-joined ids, and an empty map on a
     * blank body or decode error.
     */
    suspend fun fetchOrderDetail(oids: List<String>): Map<String, OrderDetail> {
        val urlAvailable = UrlEndpoint.ORDER_DETAIL.getAvailableUrl()
        val oidsParam   = oids.joinToString().replace(" ", "")
        AppLogger.logDebug(tag, "url: ${urlAvailable}${oidsParam} ")
        val url = urlAvailable + oidsParam
        val stringBody = data.fetchUrl(url, true)
        val result = try {
            if (stringBody.isNotBlank()) {
                HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), serializer<OrderDetail>()), stringBody)
            } else {
                null
            }
        } catch (e: Exception) {
            logError(e, "bodyString: ", stringBody, "[ShareLib][HttpClientHandler]")
            null
        }
        AppLogger.logDebug(tag, " $tag stringBody result $result")
        return result?.toMutableMap() ?: LinkedHashMap()
    }

    /**
     * Returns the decoded activity list, or a new empty ArrayList on a blank body or decode error.
     * orderId and memberId are inserted into the query without encoding.
     */
    suspend fun fetchOrderActivity(orderId: String, memberId: String): List<OrderActivity> {
        // The trailing numeric token is a fixed literal and is identical on every call.
        val queryParamStr = "?orderid=$orderId&memberid=$memberId&1685924705123"
        val url =
            UrlEndpoint.ORDER_ACTIVITY.getAvailableUrl(queryParamStr)
        AppLogger.logDebug(tag, "url: ${url}")
        val stringBody = data.fetchUrl(url, true)
        AppLogger.logDebug(tag, " ${tag} fetchOrderInfo stringBody:${stringBody}")
        var result: List<OrderActivity>? = null
        try {
            if (stringBody.isNotBlank()) {
                result = HttpClientHandler.json.decodeFromString(ListSerializer(serializer<OrderActivity>()), stringBody)
            }
        } catch (e: Exception) {
            logError(e, "bodyString: ", stringBody, "[ShareLib][HttpClientHandler]")
        }
        AppLogger.logDebug(tag, " $tag fetchActivity result $result")
        return result?.toMutableList() ?: ArrayList()
    }

    /**
     * Returns ReviewListResp or null, typed as Any?. The suffix is "/" + type.getUrl() +
     * "?page=..&limit=.." followed by "&" and the token verbatim. Example: page 1, limit 10, token
     * "t=abc" gives "/<type>?page=1&limit=10&t=abc".
     */
    suspend fun fetchReviewList(
        type: ReviewListType,
        page: Int,
        limit: Int,
        token: String
    ): Any? {
        val urlAvailable = UrlEndpoint.PROD_REVIEW_LIST
        val urlTypeParam = type.getUrl()
        val queryParamStr = StringBuilder().append("/").append(urlTypeParam).append("?page=").append(page).append("&limit=")
            .append(limit).append("&").append(token).toString()
        val url = urlAvailable.getAvailableUrl(queryParamStr)
        // Starts empty so the outer catch can still log when fetchUrl throws before a body
        // arrives.
        var stringBody = ""
        return try {
            AppLogger.logDebug(tag, "url: $url")
            stringBody = data.fetchUrl(url, true)
            if (stringBody.isNotBlank()) {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<ReviewListResp>(), stringBody)
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            logError(e, "stringBody=", stringBody, tag)
            null
        }
    }

    /**
     * Sends the request JSON with HTTP PUT to the alter-comment endpoint under "/sn". Encoding
     * uses the default Json instance, not HttpClientHandler.json. The raw reply is handed to the
     * inherited parseResponse.
     */
    suspend fun postReviewComment(sn: String, reqData: ReviewCommentReq): Any? {
        val accountParam = "/" + sn
        val urlAvailable = UrlEndpoint.PROD_REVIEW_ALTER_COMMENT
        val url = urlAvailable.getAvailableUrl(accountParam)
        val accountBody = Json.encodeToString(ReviewCommentReq.serializer(), reqData)
        return data.requestWithBody(url, HttpMethod.Put, accountBody, true, true).let {
            parseResponse(it, null)
        }
    }

    /**
     * Same endpoint and encoding as postReviewComment, but with POST and no sn path segment.
     */
    suspend fun submitReviewComment(reqData: ReviewCommentReq): Any? {
        val url = UrlEndpoint.PROD_REVIEW_ALTER_COMMENT.getAvailableUrl()
        val postBody = Json.encodeToString(ReviewCommentReq.serializer(), reqData)
        AppLogger.logDebug(tag, "body : $postBody")
        return data.requestWithBody(url, HttpMethod.Post, postBody, true, true).let {
            parseResponse(it, null)
        }
    }

    /**
     * Returns only the data field of the decoded ReviewRewardInfo wrapper. The outer catch takes
     * Throwable, so any failure, including fetch errors, yields null.
     */
    suspend fun fetchReviewRewardInfo(): ReviewRewardInfoData? {
        return try {
            val urlAvailable = UrlEndpoint.PROD_REVIEW_REWARD_INFO.getAvailableUrl()
            val stringBody = data.fetchUrl(url = urlAvailable, useCache = true)
            // Only decode responses that look like JSON
            val trimmed = stringBody.trim()
            // A blank or whitespace-only body trims to "" and fails this test, so it returns null
            // here with a warning.
            val looksLikeJson = trimmed.startsWith("{") || trimmed.startsWith("[")
            if (!looksLikeJson) {
                AppLogger.logWarn(tag, "fetchReviewRewardInfo: invalid or non-JSON response: ${stringBody}")
                return null
            }

            val wrapper = if (stringBody.isNotBlank()) {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<ReviewRewardInfo>(), stringBody)
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                    null
                }
            } else {
                null
            }
            wrapper?.data
        } catch (e: Throwable) {
            AppLogger.logError(tag, "fetchReviewRewardInfo error", e)
            null
        }
    }


    /**
     * Posts a form with paramMap and a "Token" header, then returns the "Id" string list, or an
     * empty list if the key is absent. Every top-level value must be a string array; a non-JSON
     * reply or any other value shape throws to the caller.
     */
    suspend fun uploadReviewAttachment(token: String, paramMap: Map<String, Any>): List<String> {
        val url = UrlEndpoint.PROD_REVIEW_UPLOAD_ATTCHMENT.getAvailableUrl()
        val headMap = mutableMapOf("Token" to token)
        val stringBody = data.postForm(url, headMap, paramMap, false)
        val responseMapData = HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), ListSerializer(String.serializer())), stringBody)
        return responseMapData["Id"] ?: ArrayList()
    }


    suspend fun fetchSoftwareDownload(
        orderId: String,
        url: String
    ): Any? {
        // The url parameter only serves as a path segment, and the local val below shadows it.
        // Example: orderId "A1", url "f" gives "/A1/f".
        val queryParamStr = "/" + orderId + "/" + url
        val url = UrlEndpoint.SOFTWARE_DOWNLOAD.getAvailableUrl(queryParamStr)
        // A failed fetch returns null before any decoding is attempted.
        val stringBody = try {
            AppLogger.logDebug(tag, "url: $url")
            data.fetchUrl(url, true)
        } catch (e: Exception) {
            AppLogger.logErrorMessage(tag, e.stackTraceToString())
            return null
        }
        return try {
            AppLogger.logDebug(tag, " $tag fetchSoftwareDownliad stringBody:$stringBody")
            if (stringBody.isNotBlank()) {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<SoftwareDownloadInfo>(), stringBody)
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            AppLogger.logErrorMessage(tag, e.stackTraceToString())
            null
        }
    }

    /**
     * Even building the URL is guarded, so every stage here ends in null rather than an exception.
     * The result is a CreditCardInfo or null, typed as Any?.
     */
    suspend fun fetchCreditCardInfo(savedCardNo: String): Any? {
        val url = try {
            UrlEndpoint.ORDER_CREDITCARD.getAvailableUrl("/" + savedCardNo)
        } catch (e: Exception) {
            AppLogger.logErrorMessage(tag, e.stackTraceToString())
            return null
        }
        val stringBody = try {
            AppLogger.logDebug(tag, "url: $url")
            data.fetchUrl(url, true)
        } catch (e: Exception) {
            AppLogger.logErrorMessage(tag, e.stackTraceToString())
            return null
        }
        return try {
            AppLogger.logDebug(tag, " $tag fetchCreditCardInfo stringBody:$stringBody")
            if (stringBody.isNotBlank()) {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<CreditCardInfo>(), stringBody)
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            AppLogger.logErrorMessage(tag, e.stackTraceToString())
            null
        }
    }

    /**
     * Unlike fetchCreditCardInfo, the fetch is outside any try, so fetch exceptions propagate.
     * Only a blank body or a decode failure gives null.
     */
    suspend fun fetchAtmIbonPayInfo(orderId: String): Any? {
        val url = UrlEndpoint.ORDER_ATM_IBON_PAYINFO.getAvailableUrl("/" + orderId)
        AppLogger.logDebug(tag, "url: ${url}")
        val stringBody = data.fetchUrl(url, true)
        AppLogger.logDebug(tag, " ${tag} fetchOrderInfo stringBody:${stringBody}")
        return try {
            if (stringBody.isNotBlank()) {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<AtmIbonPayInfo>(), stringBody)
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            AppLogger.logErrorMessage(tag, e.stackTraceToString())
            null
        }
    }

    /**
     * Flattens "Logistics" into outer key to list of SingleShipInfo and drops the inner keys.
     * Example: {"Logistics":{"B1":{"x":{...},"y":{...}}}} gives {"B1":[x, y]}. Nothing is caught,
     * so a blank or malformed body throws to the caller.
     */
    suspend fun fetchMultiBoxShipInfo(orderId: String): Map<String, ArrayList<SingleShipInfo>> {
        // The "&" and number are a fixed literal appended after the order id path segment.
        val queryParamStr = "/" + orderId + "&1690512603256"
        val url =
            UrlEndpoint.MULTI_BOX_SHIP_INFO.getAvailableUrl(queryParamStr)
        AppLogger.logDebug(tag, "url: ${url}")
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(tag, " ${tag} fetchMobileInsuranceDetail stringBody:${stringBody}")
            // The ship infos are nested under the "Logistics" key as a JSON object
            val shipInfosString  = HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), JsonElement.serializer()), stringBody)["Logistics"]
            // A missing "Logistics" key prints as "null", which this map decode rejects with an
            // exception.
            val shipInfosMap =  HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), MapSerializer(String.serializer(), SingleShipInfo.serializer())), shipInfosString.toString())
            AppLogger.logDebug(tag, " $tag fetchMultiBoxShipInfo logisticsMap $shipInfosMap")

            // LinkedHashMap keeps the outer keys in the order they are iterated from the decoded
            // map.
            val result = LinkedHashMap<String, ArrayList<SingleShipInfo>>()

            shipInfosMap.forEach {
                val s = ArrayList<SingleShipInfo>()
                it.value.values.forEach { shipInfo ->
                    s.add(shipInfo)
                }
                result[it.key] = s
            }
            AppLogger.logDebug(tag, "shipInfosMap: $result")

            return result
    }


    /**
     * Reads the same ORDER_MODIFY_SHIPPING path that modifyShippingInfo posts to. Returns null on
     * a blank body or decode error; fetch exceptions propagate.
     */
    suspend fun checkCanModifyShipping(orderId: String): ModifyShippingResp? {
        val queryParamStr = "/" + orderId
        val url = UrlEndpoint.ORDER_MODIFY_SHIPPING.getAvailableUrl(queryParamStr)
        AppLogger.logInfo(tag, "canModifyShippingInfo $orderId")
        val canModifyStringBody = data.fetchUrl(url, true)

        return if (canModifyStringBody.isNotBlank()) {
            try {
                HttpClientHandler.json.decodeFromString(serializer<ModifyShippingResp>(), canModifyStringBody)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $canModifyStringBody", e)
                null
            }
        } else {
            null
        }
    }

    /**
     * Returns a two-level map of MobileInsuranceDetail, or an empty map, typed as Any?. The ids
     * are comma-joined with spaces removed, and a single trailing space is added after the list.
     */
    suspend fun fetchMobileInsuranceDetail(orderIds: List<String>): Any? {
        val queryParamStr = "?ids=" + orderIds.joinToString().replace(" ", "") + " "
        val url =
            UrlEndpoint.ORDER_MOBILE_INSURANCE.getAvailableUrl(queryParamStr)
        AppLogger.logDebug(tag, "url: ${url}")
        val stringBody = data.fetchUrl(url, true)
        AppLogger.logDebug(tag, " ${tag} fetchMobileInsuranceDetail stringBody:${stringBody}")
        // A body starting with "[" counts as no data. Any other body, including a blank one, goes
        // to the decoder and must be an object of objects, or the call throws. The check is not
        // trimmed, so leading whitespace before "[" also reaches the decoder.
        return if (!stringBody.startsWith("[")) {
            HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), MapSerializer(String.serializer(), MobileInsuranceDetail.serializer())), stringBody)
        } else {
            LinkedHashMap<String, Any>()
        }
    }

    /**
     * Reads the refund or cancel data for "/orderId". A fetch failure is logged with an empty body
     * and returns null. A blank body or decode error also gives null.
     */
    suspend fun listOrderRefund(orderId: String): OrderRefundData? {
        val queryParamStr = "/" + orderId
        val url = UrlEndpoint.ORDER_REFUND_CANCEL.getAvailableUrl(queryParamStr)
        val stringBody = try {
            AppLogger.logInfo(tag, "url: $url")
            data.fetchUrl(url, true)
        } catch (e: Exception) {
            logError(e, "stringBody=", "", tag)
            return null
        }
        return try {
            AppLogger.logInfo(tag, "listOrderRefund stringbody: $stringBody")
            if (stringBody.isNotBlank()) {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<OrderRefundData>(), stringBody)
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            logError(e, "stringBody=", stringBody, tag)
            null
        }
    }
    /**
     * Same decode and error handling as listOrderRefund, on the "/history/orderId" path. Its log
     * line reuses the listOrderRefund label.
     */
    suspend fun listOrderRefundHistory(orderId: String): OrderRefundData? {
        val queryParamStr = "/history/" + orderId
        val url = UrlEndpoint.ORDER_REFUND_CANCEL.getAvailableUrl(queryParamStr)
        val stringBody = try {
            AppLogger.logInfo(tag, "url: $url")
            data.fetchUrl(url, true)
        } catch (e: Exception) {
            logError(e, "stringBody=", "", tag)
            return null
        }
        return try {
            AppLogger.logInfo(tag, "listOrderRefund stringbody: $stringBody")
            if (stringBody.isNotBlank()) {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<OrderRefundData>(), stringBody)
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            logError(e, "stringBody=", stringBody, tag)
            null
        }
    }

    /**
     * Posts qtyList as a JSON string array to "/orderId/pid", so ["1","2"] is sent as ["1","2"].
     * Returns the decoded OrderRefundRespData, or null on a blank body or decode error. Fetch
     * exceptions propagate.
     */
    suspend fun applyOrderRefund(orderId: String, pid: String, qtyList: List<String>): OrderRefundRespData? {
        val url =
            UrlEndpoint.ORDER_REFUND_CANCEL.getAvailableUrl("/" + orderId + "/" + pid)
        AppLogger.logInfo(tag, "url: $url")
        val postBody = Json.encodeToString(ListSerializer(String.serializer()), qtyList)
        val stringBody = data.requestWithBody(url, HttpMethod.Post, postBody, false, true)
        AppLogger.logDebug(tag, "orderRefundApply stringBody: ${stringBody}")
        return if (stringBody.isNotBlank()) {
            try {
                HttpClientHandler.json.decodeFromString(serializer<OrderRefundRespData>(), stringBody)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                null
            }
        } else {
            null
        }
    }

    /**
     * Posts the encoded ModifyShippingReq and returns a ModifyShippingResp, or null on a blank
     * reply or decode error, typed as Any?.
     */
    suspend fun modifyShippingInfo(orderId: String, reqData: ModifyShippingReq): Any? {
        val url = UrlEndpoint.ORDER_MODIFY_SHIPPING.getAvailableUrl("/" + orderId)
        val modifyShippingInfoPostBody = Json.encodeToString(ModifyShippingReq.serializer(), reqData)
        AppLogger.logInfo(tag, "modifyShippingInfo body: $modifyShippingInfoPostBody")
        val orderRef = data.requestWithBody(url, HttpMethod.Post, modifyShippingInfoPostBody, false, true)
        if (orderRef.isNotBlank()) {
            return try {
                HttpClientHandler.json.decodeFromString(serializer<ModifyShippingResp>(), orderRef)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $orderRef", e)
                null
            }
        } else {
            return null
        }
    }

    /**
     * Batch call on the V2 shipping-time endpoint with the same comma-joined id suffix as
     * fetchOrderMains. It returns a two-level map, or an empty mutable map when the body is blank.
     * Decode errors are not caught.
     */
    suspend fun shippingTime(orderId: List<String>): Map<String, Map<String, ShippingTime>> {
        val urlAvailable = UrlEndpoint.ORDER_SHIPPING_TIME_V2.getAvailableUrl()
        val orderIdsParam = orderId.joinToString().replace(" ", "")
        AppLogger.logDebug(tag, "url: ${urlAvailable}${orderIdsParam} ")
        val url = urlAvailable + orderIdsParam

        val stringBody = data.fetchUrl(url, true)
        if(!stringBody.isNullOrBlank()) {
            val result = HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), MapSerializer(String.serializer(), ShippingTime.serializer())), stringBody)
            AppLogger.logDebug(tag, " ${tag} stringBody result ${stringBody}")
            return result
        }
        return mutableMapOf()
    }

    /** The order list pages: REFUND reads the refund id list, every other type the order ids. */
    enum class ORDER_PAGE_TYPE { ORDER, REFUND } // values guessed from OrderTabEnum
}
