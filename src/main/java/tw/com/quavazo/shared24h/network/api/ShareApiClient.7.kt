package tw.com.quavazo.shared24h.network.api

import app.base.AbstractHelper
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import java.util.LinkedHashMap
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import tw.com.quavazo.shared24h.client.PointType
import tw.com.quavazo.shared24h.client.TraceApiV2FilterType
import tw.com.quavazo.shared24h.client.TraceApiV2ShippingType
import tw.com.quavazo.shared24h.network.UrlEndpoint
import network.model.member.MemberAssociatedProducts
import network.model.member.MySubscription
import network.model.member.MySubscriptionOrder
import tw.com.quavazo.shared24h.util.AppLogger

class ShareApiClient : AbstractHelper() {

    /**
     * Prefix for this class's debug logs, giving "[ShareLib][ShareApiClient]".
     */
    private val logTag = "[ShareLib][${ShareApiClient::class.simpleName}]"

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
        val url = endpoint.getAvailableUrl(urlAdjustments)
        val urlBuilder = URLBuilder(url)
        if (page != null) {
            urlBuilder.parameters.append("page", page.toString())
        }

        if (limit != null) {
            urlBuilder.parameters.append("limit", limit.toString())
        }

        // A blank query is omitted rather than sent as an empty q.
        val q = query?.takeIf { it.isNotBlank() }
        if (q != null) {
            urlBuilder.parameters.append("q", q)
        }

        val c = category?.takeIf { it.isNotBlank() }
        if (c != null) {
            urlBuilder.parameters.append("category", c)
        }

        val b = brand?.takeIf { it.isNotEmpty() }
        if (b != null) {
            // Brands go in one comma-joined parameter, so ["a", "b"] becomes brand=a,b.
            urlBuilder.parameters.append("brand", b.joinToString(","))
        }

        val f = filter?.takeIf { it.isNotBlank() }
        if (f != null) {
            // Unknown filter values are dropped rather than sent, so a value must match a
            // TraceApiV2FilterType name, ignoring case. The caller's original string is sent, not
            // the enum name.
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
            // Shipping follows the same rule as filter: values that match no
            // TraceApiV2ShippingType name, ignoring case, are left out of the URL.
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
            isGet = true
        )

        // A blank body returns null before decoding. A decode failure is logged and also yields
        // null.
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
        // The complete flag only picks the path, so offset 20 and limit 10 give
        // "/complete?offset=20&limit=10".
        val (endpoint, urlPath) = if (!complete) {
            Pair(UrlEndpoint.MY_SUBSCRIPTION, "/process?offset=$offset&limit=$limit")
        } else {
            Pair(UrlEndpoint.MY_SUBSCRIPTION, "/complete?offset=$offset&limit=$limit")
        }
        val url = endpoint.getAvailableUrl(urlPath)

        val stringBody = data.fetchUrl(
            url = url,
            isGet = true
        )

        AppLogger.instance.logDebug(logTag, "fetchMySubscription stringBody: $stringBody")
        if (stringBody.isBlank()) {
            return null
        }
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
        // Ids are joined with commas, so [1, 2, 3] becomes "?id=1,2,3" and an empty list gives
        // "?id=".
        val urlPath = "?id=${idList.joinToString(",")}"
        val endpoint = UrlEndpoint.MY_SUBSCRIPTION_ORDER
        val url = endpoint.getAvailableUrl(urlPath)

        val stringBody = data.fetchUrl(
            url = url,
            isGet = true
        )

        AppLogger.instance.logDebug(logTag, "fetchMySubscription stringBody: $stringBody")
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

        // Blank or undecodable bodies give an empty map, never null, so callers can iterate
        // without a null check.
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
        val stringBody = data.fetchText(url, HttpMethod.Post, jsonString, false, true)

        AppLogger.instance.logDebug(
            logTag,
            "fetchMySubscriptionPaymentUrl stringBody: $stringBody"
        )
        val converter = data.json
        // This decode is not wrapped in try, so a blank or malformed reply throws to the caller
        // instead of returning null.
        val dataMap = converter.decodeFromString(
            MapSerializer(String.serializer(), String.serializer()), stringBody
        )
        // The reply is a map keyed by order id, so this is null when the server returns no entry
        // for ordId.
        return dataMap[ordId]
    }

    suspend fun fetchPointDeduction(): Any? {
        val endpoint = UrlEndpoint.POINT_DEDUCTION
        val url = endpoint.getAvailableUrl("/list")
        val stringBody = data.fetchUrl(
            url = url,
            isGet = false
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
        // Blank or undecodable bodies give an empty list rather than null.
        return result ?: mutableListOf<network.model.member.PointDeductionInfo>()
    }

    suspend fun fetchPointString(type: PointType): String {
        // The when must cover every PointType, so a new type needs its own endpoint branch here.
        val url = when (type) {
            PointType.POINT -> UrlEndpoint.POINT_API.getAvailableUrl()
            PointType.CASH_POINT -> UrlEndpoint.CASH_POINT_API.getAvailableUrl()
            PointType.OTHER_POINT -> UrlEndpoint.OTHER_POINT_API.getAvailableUrl()
        }

        val stringBody = data.fetchText(
            url = url,
            method = HttpMethod.Get,
            body = ""
        )

        AppLogger.instance.logDebug(logTag, "stringBody : $stringBody")
        // The text is returned undecoded, and parsing is left to the caller.
        return stringBody
    }

}
