/*
 * Fetches product-page data from backend endpoints and decodes the JSON replies into product model
 * types with kotlinx.serialization. Each suspend method builds a URL from a UrlEndpoint entry and
 * its placeholder values, often a comma-joined id list. It reads the body through the inherited
 * data fetcher and decodes it with the shared HttpClientHandler.json instance. Most methods log
 * any exception and return null, and several short-circuit a literal "[]" body to an empty
 * collection. The comment-like update is the only call that sends a body. The comments request
 * briefly removes the Origin entry from the shared HttpClientHandler.headerMap and restores it
 * afterwards.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.network.model.product.CommentHint
import tw.com.quavazo.shared24h.network.model.product.CommentPressedLikeData
import tw.com.quavazo.shared24h.network.model.product.CommentPressLikeRequest
import tw.com.quavazo.shared24h.network.model.product.PreorderProductData
import tw.com.quavazo.shared24h.network.model.product.Product
import tw.com.quavazo.shared24h.network.model.product.ProductAddOneData
import tw.com.quavazo.shared24h.network.model.product.ProductButton
import tw.com.quavazo.shared24h.network.model.product.ProductCombineData
import tw.com.quavazo.shared24h.network.model.product.ProductCommentsData
import tw.com.quavazo.shared24h.network.model.product.ProductCreditCardBonus
import tw.com.quavazo.shared24h.network.model.product.ProductDescription
import tw.com.quavazo.shared24h.network.model.product.ProductDiyData
import tw.com.quavazo.shared24h.network.model.product.ProductExtra
import tw.com.quavazo.shared24h.network.model.product.ProductFoodContentData
import tw.com.quavazo.shared24h.network.model.product.ProductGift
import tw.com.quavazo.shared24h.network.model.product.ProductIntroduction
import tw.com.quavazo.shared24h.network.model.product.ProductMdLicenseData
import tw.com.quavazo.shared24h.network.model.product.ProductPaymentData
import tw.com.quavazo.shared24h.network.model.product.ProductReservationInfoData
import tw.com.quavazo.shared24h.network.model.product.ProductShippingData
import tw.com.quavazo.shared24h.network.model.product.ProductSpec
import tw.com.quavazo.shared24h.network.model.product.SoldoutProduct
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * Every method here is a suspend call that goes through the data object from BaseApi. A null
 * result usually means the request or the decoding failed, while an empty collection means the
 * server answered with nothing.
 */
internal class ProductApi(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {

    /**
     * Used as the tag of every log line from this class except the two decode-error logs, which
     * use the HttpClientHandler tag.
     */
    private val logTag = "[ShareLib][ProductApi]"

    /**
     * Ids are joined with commas and passed as {prodIds}, so ["A","B"] becomes "A,B". Any failure
     * from URL building, fetching or decoding yields null, which callers can tell apart from an
     * empty list.
     */
    suspend fun fetch24hPreorderProductData(prodIdList: List<String>): List<PreorderProductData>? {
        return try {
            val pidsStr = prodIdList.joinToString(",")
            val url = UrlEndpoint.PREORDER_24H_DATA.getAvailableUrl(mapOf("{prodIds}" to pidsStr))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            // A "[]" body skips decoding and returns a fresh ArrayList. Other bodies use a
            // nullable serializer, so a literal "null" body decodes to null rather than throwing.
            if (stringBody == "[]") arrayListOf()
            else HttpClientHandler.json.decodeFromString(
                ListSerializer(PreorderProductData.serializer()).nullable,
                stringBody
            )
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetch24hPreorderProductData error: $e")
            null
        }
    }

    /**
     * Takes no parameters and follows the same fetch, "[]" shortcut and decode pattern, with any
     * exception turned into null.
     */
    suspend fun fetchProductPaymentBankInfo(): List<ProductCreditCardBonus>? {
        return try {
            val url = UrlEndpoint.CREDIT_CARD_BONUS_DETAIL.getAvailableUrl()
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            if (stringBody == "[]") arrayListOf()
            else HttpClientHandler.json.decodeFromString(
                ListSerializer(ProductCreditCardBonus.serializer()).nullable,
                stringBody
            )
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductPaymentBankInfo error: $e")
            null
        }
    }

    /**
     * The URL is built and fetched outside the try, so network exceptions reach the caller. Only a
     * decoding failure becomes null, logged at debug level with its stack trace. There is no "[]"
     * shortcut: an array body cannot decode into a map, so it ends up as null here.
     */
    suspend fun fetchProductsMain(
        fields: String,
        prodIdList: List<String>
    ): Map<String, Product>? {
        val prodIdListStr = prodIdList.joinToString(",")
        val url = UrlEndpoint.PRODUCTS_MAIN.getAvailableUrl(
            mapOf(
                "{fields}" to fields,
                "{prodId}" to prodIdListStr
            )
        )
        val stringBody = data.fetchUrl(url, true)
        return try {
            HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), Product.serializer()).nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logDebug(logTag, e.stackTraceToString())
            null
        }
    }


    suspend fun fetchProductAdd(prodId: String): Map<String, List<ProductAddOneData>>? {
        return try {
            val url = UrlEndpoint.PRODUCT_ADD.getAvailableUrl(mapOf("{prodId}" to prodId))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            // The shortcut matters for map results: decoding "[]" with a MapSerializer would throw
            // and produce null, but this returns an empty map instead.
            if (stringBody == "[]") mapOf()
            else HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), ListSerializer(ProductAddOneData.serializer())).nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductDescription error: $e")
            null
        }
    }

    /**
     * Has no try at all, so failures from fetching or decoding propagate to the caller. An empty
     * id list returns null without sending a request.
     */
    suspend fun fetchProductButton(prodeIdList: List<String>): List<ProductButton>? {
        if (prodeIdList.isEmpty()) {
            return null
        }
        AppLogger.logDebug(logTag, "prodeIdList : " + prodeIdList)
        val url = UrlEndpoint.PRODUCTS_BUTTON.getAvailableUrl()
        // The {prodId} token is substituted directly in the URL string instead of through a
        // placeholder map.
        val urlWithParams = url.replace("{prodId}", prodeIdList.joinToString(","))
        AppLogger.logDebug(logTag, "urlWithParams : " + urlWithParams)
        val stringBody: String = data.fetchUrl(urlWithParams, true)
        // The serializer is not nullable, so a "null" body throws here instead of yielding null.
        val rList: List<ProductButton> =
            HttpClientHandler.json.decodeFromString(
                ListSerializer(ProductButton.serializer()),
                stringBody
            )
        AppLogger.logDebug(logTag, " " + logTag + " fetchProductButton() rList : " + rList)
        // Buttons without a visibility value, or with a value of 0, are shown as sold out
        for (m in rList) {
            val isVisible = m.isVisible
            // isVisible may be one of two wrapper types. An IntOrStringInt of 0, a StringValue of
            // "0", or a missing value marks the button SoldOut, while a StringValue of "1" leaves
            // it unchanged. The decoded objects are changed in place before the list is returned.
            if (isVisible == null || (isVisible as? remoteconfig.IntOrStringInt)?.value == 0 || (isVisible as? remoteconfig.StringValue)?.value == "0") {
                m.ButtonType = ButtonType.SoldOut.name
            }
        }
        AppLogger.logDebug(logTag, " " + logTag + " fetchProductButton() rList : " + rList)
        return rList
    }

    /**
     * There is no "[]" shortcut, so an array body fails map decoding and the method returns null.
     */
    suspend fun fetchProductCombineData(prodId: String): Map<String, List<ProductCombineData>>? {
        return try {
            val url = UrlEndpoint.PRODUCT_COMBINE.getAvailableUrl(mapOf("{prodId}" to prodId))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), ListSerializer(ProductCombineData.serializer())).nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductCombineData error: $e")
            null
        }
    }

    suspend fun fetchProductCommentHint(prodId: String): CommentHint? {
        val url = UrlEndpoint.PRODUCT_COMMENTS_BASE.getAvailableUrl()
        // A blank base endpoint means no request is made at all.
        if (url.isBlank()) return null
        return try {
            // One leading slash is dropped before the id and "/hint" are appended, so "/c" with id
            // "9" gives "c/9/hint".
            val trimmedUrl = if (url.startsWith("/")) url.drop(1) else url
            val fullUrl = "$trimmedUrl/$prodId/hint"
            AppLogger.logDebug(logTag, "fetchProductCommentHint url: $fullUrl")
            val stringBody = data.fetchUrl(fullUrl, true)
            AppLogger.logDebug(logTag, "fetchProductCommentHint response: $stringBody")
            // A blank body has no JSON to decode, so it returns null before reaching the
            // serializer.
            if (stringBody.isBlank()) {
                AppLogger.logDebug(logTag, "fetchProductCommentHint empty response")
                return null
            }
            HttpClientHandler.json.decodeFromString(CommentHint.serializer().nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logDebug(logTag, "fetchProductCommentHint error: ${e}")
            null
        }
    }

    /**
     * The max argument fills the {category} placeholder, and page and limit are sent as their
     * decimal strings.
     */
    suspend fun fetchProductComments(
        prodId: String,
        type: String,
        max: String,
        hasImageFilter: Boolean,
        page: Int,
        limit: Int
    ): ProductCommentsData? {
        return try {
            AppLogger.logDebug(logTag, "$logTag fetchProductComments")
            var url = UrlEndpoint.PRODUCT_COMMENTS.getAvailableUrl(mapOf("{prodId}" to prodId, "{type}" to type, "{category}" to max, "{page}" to page.toString(), "{limit}" to limit.toString()))
            // The filter is joined with "&", which only forms a valid query when the built URL
            // already contains "?".
            if (hasImageFilter) { url += "&attachment=picture" }
            AppLogger.logDebug(logTag, url)
            // The comments request is sent without the shared Origin header
            val origin = HttpClientHandler.headerMap.remove("Origin")
            val stringBody = try {
                data.fetchUrl(url, true)
            } finally {
                if (origin != null) HttpClientHandler.headerMap["Origin"] = origin
            }
            // A non-nullable serializer is used, so a "null" body throws and is caught below as
            // null.
            HttpClientHandler.json.decodeFromString(ProductCommentsData.serializer(), stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductComments error: $e")
            null
        }
    }

    /**
     * Fetches descriptions for several ids in one request, keyed by the id strings the server
     * returns.
     */
    suspend fun fetchProductsDescription(prodIds: List<String>): Map<String, ProductDescription>? {
        return try {
            val url = UrlEndpoint.PRODUCTS_DESC.getAvailableUrl(mapOf("{prodId}" to prodIds.joinToString(",")))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            // Returns an empty map instead of letting "[]" fail map decoding.
            if (stringBody == "[]") mapOf()
            else HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), ProductDescription.serializer()).nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductDescription error: $e")
            null
        }
    }

    /**
     * The "[]" shortcut returns a mutable ArrayList, although a list serializer would decode "[]"
     * on its own.
     */
    suspend fun fetchProductDiyData(prodId: String): List<ProductDiyData>? {
        return try {
            val url = UrlEndpoint.PRODUCT_DIY.getAvailableUrl(mapOf("{prodId}" to prodId))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            if (stringBody == "[]") arrayListOf()
            else HttpClientHandler.json.decodeFromString(ListSerializer(ProductDiyData.serializer()).nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductDiyData error: $e")
            null
        }
    }

    /**
     * Never returns null. A blank body or a decode failure both end in an empty ArrayList.
     */
    suspend fun fetchProductsExtraActivity(prodIdList: List<String>): List<ProductExtra> {
        val url = UrlEndpoint.PRODUCTS_EXTRA_ACTIVITY.getAvailableUrl()
        val urlWithParams = url.replace("{prodId}", prodIdList.joinToString(","))
        // The fetch is outside the try, so network exceptions still propagate to the caller.
        val stringBody: String = data.fetchUrl(urlWithParams, true)
        var rList: List<ProductExtra>? = null
        try {
            if (stringBody.isNotBlank()) {
                val kSerializer = ListSerializer(ProductExtra.serializer())
                 rList = HttpClientHandler.json.decodeFromString(kSerializer, stringBody)
            }
        } catch (t: Exception) {
            // Logs the raw body under the HttpClientHandler tag to help diagnose the decode
            // failure.
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", t)
        }
        AppLogger.logDebug(logTag, "rList : " + rList)
        return rList ?: ArrayList()
    }

    /**
     * Decodes a single object, and a "null" body yields null.
     */
    suspend fun fetchProductFoodContentData(prodId: String): ProductFoodContentData? {
        return try {
            val url = UrlEndpoint.PRODUCT_FOOD_CONTENT.getAvailableUrl(mapOf("{prodId}" to prodId))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            HttpClientHandler.json.decodeFromString(ProductFoodContentData.serializer().nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductFoodContentData error: $e")
            null
        }
    }

    suspend fun fetchProductGift(prodId: String): Map<String, List<ProductGift>>? {
        return try {
            val url = UrlEndpoint.PRODUCT_GIFT.getAvailableUrl(mapOf("{prodId}" to prodId))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            // An empty reply is turned into a map holding this prodId with an empty list, so a
            // lookup by that id finds an empty list rather than a missing key.
            if (stringBody == "[]") mapOf(prodId to arrayListOf())
            else HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), ListSerializer(ProductGift.serializer())).nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductGift error: $e")
            null
        }
    }

    suspend fun fetchProductIntroduction(prodId: String): Map<String, List<ProductIntroduction>>? {
        return try {
            val url = UrlEndpoint.PRODUCT_INTRO.getAvailableUrl(mapOf("{prodId}" to prodId))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            // Returns an empty map instead of letting "[]" fail map decoding.
            if (stringBody == "[]") mapOf()
            else HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), ListSerializer(ProductIntroduction.serializer())).nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductIntroduction error: $e")
            null
        }
    }

    /**
     * Same pattern as the food-content call: a single nullable object, or null on any exception.
     */
    suspend fun fetchProductMdLicenseData(prodId: String): ProductMdLicenseData? {
        return try {
            val url = UrlEndpoint.PRODUCT_MEDICAL_LICENSE.getAvailableUrl(mapOf("{prodId}" to prodId))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            HttpClientHandler.json.decodeFromString(ProductMdLicenseData.serializer().nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductMdLicenseData error: $e")
            null
        }
    }

    suspend fun fetchProductPayment(prodId: String): List<ProductPaymentData>? {
        return try {
            val url = UrlEndpoint.PRODUCT_PAYMENT.getAvailableUrl(mapOf("{prodId}" to prodId))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            // No "[]" shortcut is needed because a list serializer decodes "[]" as an empty list.
            HttpClientHandler.json.decodeFromString(ListSerializer(ProductPaymentData.serializer()).nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductPayment error: $e")
            null
        }
    }

    /**
     * Fetching happens outside the try, so network errors propagate. Decode errors return null,
     * and short bodies return an empty map.
     */
    suspend fun fetchProductsSpec(prodIdList: List<String>): Map<String, List<ProductSpec>>? {
        val url = UrlEndpoint.PRODUCTS_SPEC.getAvailableUrl()
        val urlWithParams = url.replace("{prodId}", prodIdList.joinToString(","))
        AppLogger.logDebug(logTag, "url: $urlWithParams")
        val stringBody = data.fetchUrl(urlWithParams, true)
        AppLogger.logDebug(logTag, "stringBody: " + stringBody.length)
        try {
            // Bodies of two characters or fewer, such as "[]" or "{}", skip decoding and fall
            // through to the empty mutable map.
            if (stringBody.length > 2) {
                val rList = HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), ListSerializer(ProductSpec.serializer())), stringBody)
                AppLogger.logDebug(logTag, "rList : $rList")
                return rList
            }
        } catch (t: Exception) {
            AppLogger.logError(logTag, throwable = t)
            return null
        }

        return mutableMapOf()
    }

    suspend fun fetchReservationInfoData(prodId: String): ProductReservationInfoData? {
        return try {
            val url = UrlEndpoint.PRODUCT_RESERVATION_INFO.getAvailableUrl(mapOf("{prodId}" to prodId))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            // A literal "null" body yields null through the nullable serializer.
            HttpClientHandler.json.decodeFromString(ProductReservationInfoData.serializer().nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchReservationInfoData error: $e")
            null
        }
    }

    suspend fun fetchShippingThresholdData(userId: String): List<ProductShippingData>? {
        return try {
            // Uses the string overload of getAvailableUrl, passing the user id with a leading
            // slash rather than a placeholder map.
            val url = UrlEndpoint.PRODUCT_SHIPPING_THRESHOLD_V2.getAvailableUrl("/$userId")
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            AppLogger.logDebug(logTag, "fetchShippingThresholdDataV2 stringBody: $stringBody")
            HttpClientHandler.json.decodeFromString(ListSerializer(ProductShippingData.serializer()).nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchShippingThresholdData error: $e")
            null
        }
    }
    /**
     * Even for one id, the result is a map keyed by product id, just like the multi-id main call.
     */
    suspend fun fetchSingleProduct(prodId: String, fields: String): Map<String, Product>? {
        return try {
            val url = UrlEndpoint.PRODUCT_MAIN.getAvailableUrl(mapOf("{prodId}" to prodId, "{fields}" to fields))
            AppLogger.logDebug(logTag, url)
            val stringBody = data.fetchUrl(url, true)
            HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), Product.serializer()).nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchSingleProduct error: $e")
            null
        }
    }

    suspend fun fetchProductSoldOut(prodIdList: ArrayList<String>): Map<String, SoldoutProduct>? {
        return try {
            // An empty list returns null before any request, and this return leaves the whole
            // method from inside the try.
            if (prodIdList.isEmpty()) return null
            val url = UrlEndpoint.PRODUCT_SOLDOUT.getAvailableUrl("?id=" + prodIdList.joinToString(","))
            AppLogger.logDebug(logTag, "url : $url")
            val stringBody = data.fetchUrl(url, true)
            // The inner try covers only decoding and logs the raw body. The outer catch covers URL
            // building and fetching.
            try {
                if (stringBody.isBlank()) return null
                // The map serializer is not nullable, so a "null" body throws and becomes null in
                // the inner catch.
                HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), SoldoutProduct.serializer()), stringBody)
            } catch (t: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", t)
                null
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetch24hPreorderProductData error: $e")
            null
        }
    }

    suspend fun modifyCommentPressedLike(selNO: String, body: CommentPressLikeRequest): Any? {
        val url = UrlEndpoint.PRODUCT_COMMENTS_PRESS_LIKE.getAvailableUrl()
        // selNO and the suffix are concatenated with no separator, so any slash between the base
        // and the id has to come from the endpoint value.
        val finalUrl = url + selNO + "/comments/pressedlike"
        // The body is encoded with the default Json instance, not HttpClientHandler.json.
        val requestJson = Json.encodeToString(CommentPressLikeRequest.serializer(), body)
        // Sends a PUT with the JSON body. There is no try here, so request failures propagate to
        // the caller.
        val result = data.requestWithBody(finalUrl, io.ktor.http.HttpMethod.Put, requestJson, true, true)
        AppLogger.logDebug(logTag, " " + logTag + " modifyCommentPressedLike result " + result)
        // The raw result goes to the inherited parseResponse with null as its second argument, and
        // its return value is passed straight through as Any?.
        return parseResponse(result, null)
    }

    suspend fun queryCommentPressedLike(selNOList: List<String>): List<CommentPressedLikeData>? {
        val url = UrlEndpoint.PRODUCT_COMMENTS_QUERY_PRESS_LIKE.getAvailableUrl()
        // Ids are appended as a comma-joined "id" query parameter, for example "?id=1,2".
        val urlWithParams = url + "?id=${selNOList.joinToString(",")}"
        AppLogger.logDebug(logTag, " " + logTag + " queryCommentPressedLike url " + urlWithParams)
        // The fetch is outside the try, so only decoding failures are logged and turned into null.
        val stringBody: String = data.fetchUrl(urlWithParams, true)
        return try {
            return HttpClientHandler.json.decodeFromString(ListSerializer(CommentPressedLikeData.serializer()).nullable, stringBody)
        } catch (e: Exception) {
            AppLogger.logDebug(logTag, e.stackTraceToString())
            null
        }
    }

}
