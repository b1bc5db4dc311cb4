/*
 * Wraps the cart endpoints on top of a shared HttpClientHandler, turning request objects into HTTP
 * calls and JSON replies into cart models. Adding an item takes two calls: checkAddToCart fetches
 * a CartCheckStatus whose MAC and MACExpire values addToCart then sends back with the modify
 * request. The two count methods read the item count for the whole cart or for one pick-up store.
 * Every method returns null rather than throwing when the reply is blank or cannot be decoded.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import cartmodel.CartCheckStatus
import cartmodel.CartItemCountData
import cartmodel.CartModify
import app.cart.vo.AddOnReqVo
import app.cart.vo.CartModifyReqVo
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.encodeURLParameter
import io.ktor.http.formUrlEncode
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * Constructor headers go to the shared handler once, when the API object is created.
 */
@OptIn(InternalSerializationApi::class)
class CartApi(
    private val httpClientHandler: HttpClientHandler,
    headers: Map<String, String> = emptyMap(),
) : BaseApi(httpClientHandler) {

    companion object {
        /**
         * Used only to encode CartModify in addToCart; replies are decoded with
         * HttpClientHandler.json instead.
         */
        private val cartSerializer: Json = Json { ignoreUnknownKeys = true }
    }

    init {
        httpClientHandler.addHeaders(headers)
    }

    suspend fun addToCart(
        cartModifyReqVo: CartModifyReqVo,
        cartCheckStatus: CartCheckStatus
    ): CartItemCountData? {
        // A missing MAC or expiry becomes an empty string, so the modify request is still sent.
        val mac = cartCheckStatus.MAC ?: ""
        val macExpire = cartCheckStatus.MACExpire ?: ""

        // The MAC values returned by the add-to-cart check are sent back with the modify request
        val cartModify = CartModify(
            tbValue = cartModifyReqVo.vendor ?: "",
            tiValue = cartModifyReqVo.prodId,
            tpValue = cartModifyReqVo.pageType,
            tValue = cartModifyReqVo.action,
            rgValue = cartModifyReqVo.regionNo,
            rsValue = cartModifyReqVo.storeNo,
            ytqValue = cartModifyReqVo.qty,
            gList = CartModifyReqVo.toCartAddOns(cartModifyReqVo.giftList as List<AddOnReqVo>),
            aList = CartModifyReqVo.toCartAddOns(cartModifyReqVo.addOnList as List<AddOnReqVo>),
            bList = CartModifyReqVo.toCartAddOns(cartModifyReqVo.btoList as List<AddOnReqVo>?),
            cList = CartModifyReqVo.toCartAddOns(cartModifyReqVo.combinedProdList as List<AddOnReqVo>?),
            epbValue = cartModifyReqVo.btoExtracPrice,
            erpValue = cartModifyReqVo.expectSendDate,
            o2olValue = cartModifyReqVo.appointmentStore,
            o2odtValue = cartModifyReqVo.appointmentTime,
            pbValue = cartModifyReqVo.bidCurrentPrice,
            emValue = cartModifyReqVo.appleCareImei,
            mbdValue = cartModifyReqVo.appleCarePurchaseDate,
            sstValue = cartModifyReqVo.sstEventDetailVo
        ).apply {
            // These two fields are set after construction because they are not constructor
            // parameters; they carry the values from the preceding check call.
            caxValue = mac
            caxeValue = macExpire
        }

        // The form has a single "data" field whose value is the whole CartModify as JSON, and
        // formUrlEncode escapes that JSON for the form body.
        val body = Parameters.build {
            append("data", cartSerializer.encodeToString(CartModify.serializer(), cartModify))
        }.formUrlEncode()

        // The suffix adds a "_" query parameter holding the current time in milliseconds, so each
        // call gets a distinct URL.
        val stringBody = httpClientHandler.requestString(
            url = UrlEndpoint.CART_MODIFT.getAvailableUrl("?_=${System.currentTimeMillis()}&"),
            method = HttpMethod.Post,
            body = body,
            contentType = ContentType.Application.FormUrlEncoded,
            includePMCookie = false
        )

        AppLogger.e("body: $body")
        AppLogger.d("[ShareLib][CartApi]", " [ShareLib][CartApi] addToCart stringBody result $stringBody")

        // A blank reply gives null without any decoding; a reply that fails to decode is logged
        // and also gives null.
        return if (stringBody.isBlank()) {
            null
        } else {
            try {
                HttpClientHandler.json.decodeFromString(CartItemCountData::class.serializer(), stringBody)
            } catch (e: Exception) {
                AppLogger.logException("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
                null
            }
        }
    }

    suspend fun checkAddToCart(cartModifyReqVo: CartModifyReqVo): CartCheckStatus? {
        // The check URL holds a "{prodId}" placeholder that is replaced with the product id being
        // added.
        val checkUrl = UrlEndpoint.CART_ADD_CHECK.getAvailableUrl().replace("{prodId}", cartModifyReqVo.prodId)
        AppLogger.d("[ShareLib][CartApi]", "checkUrl $checkUrl")

        val stringBody = httpClientHandler.fetchString(checkUrl, true)

        var cartCheckStatus: CartCheckStatus? = null

        // If the reply is blank, the status stays null and nothing is decoded or logged as an
        // error.
        if (stringBody.isNotBlank()) {
            try {
                cartCheckStatus = HttpClientHandler.json.decodeFromString(CartCheckStatus::class.serializer(), stringBody)
            } catch (e: Exception) {
                AppLogger.logException("[ShareLib][HttpClientHandler]", "bodyString: $stringBody", e)
            }
        }

        AppLogger.d("[ShareLib][CartApi]", " [ShareLib][CartApi] addToCartCheck result  ${cartCheckStatus}")

        return cartCheckStatus
    }

    /**
     * Any failure, such as a network error or a blank or malformed body, is caught and returns
     * null without logging.
     */
    suspend fun fetchCartItemCount(): CartItemCountData? = try {
        AppLogger.d("[ShareLib][CartApi]", "[ShareLib][CartApi] fetchCartItemCount")
        val checkUrl = UrlEndpoint.CART_ITEM_COUNT.getAvailableUrl()

        val stringBody = httpClientHandler.fetchString(checkUrl, true)
        val cartItemCount = HttpClientHandler.json.decodeFromString(CartItemCountData.serializer(), stringBody)

        cartItemCount
    } catch (e: Exception) {
        null
    }

    suspend fun fetchPickStoreCartItemCount(storeNo: String): CartItemCountData? = try {
        AppLogger.d("[ShareLib][CartApi]", "[ShareLib][CartApi] fetchPickStoreCartItemCount")
        // The "{data}" placeholder is filled with URL-encoded JSON; for storeNo "123" the JSON is
        // {"TB":"PICK","RS":"123"}, which is then percent-encoded before it is put into the URL.
        val checkUrl = UrlEndpoint.PICK_STORE_CART_ITEM_COUNT.getAvailableUrl(
            mapOf(
                "{data}" to Json.encodeToString(
                    MapSerializer(String.serializer(), String.serializer()),
                    mapOf("TB" to "PICK", "RS" to storeNo)
                ).encodeURLParameter()
            ),
        )

        val stringBody = httpClientHandler.fetchString(checkUrl, true)
        // The reply is decoded with the same model as fetchCartItemCount, and a decode failure
        // falls into the catch below and returns null.
        val cartItemCount = HttpClientHandler.json.decodeFromString(CartItemCountData.serializer(), stringBody)

        cartItemCount
    } catch (e: Exception) {
        null
    }
}
