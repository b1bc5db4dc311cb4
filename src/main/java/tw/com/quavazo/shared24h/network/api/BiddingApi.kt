/*
 * Wraps three bidding endpoints: product bidding details, paged bidding history, and posting a
 * price offer. Each method builds its URL from a UrlEndpoint entry, sends it through the shared
 * httpClientHandler with needToken set to true, and decodes the text reply with
 * HttpClientHandler.json. Failures end in a logged null rather than a thrown error, except that
 * fetchBiddingByProdId guards only its decoding step. The methods share no mutable state, so they
 * can be called in any order.
 */
package tw.com.quavazo.shared24h.network.api

import tw.com.quavazo.shared24h.network.api.ApiHelpers.logError
import base.BaseApi
import bidding.BiddingByProdIdData
import bidding.BiddingHistoryData
import bidding.BiddingOfferData
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import tw.com.quavazo.shared24h.client.vo.product.ProductBiddingOfferDataVo
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

class BiddingApi(
    val httpClientHandler: HttpClientHandler
) : BaseApi(httpClientHandler) {

    val logTag =
        "[ShareLib][${BiddingApi::class.simpleName}]"

    suspend fun fetchBiddingByProdId(prodId: String): BiddingByProdIdData? {
        val baseUrl = UrlEndpoint.BIDDING_BY_PRODID.getAvailableUrl()
        // The product id is appended with no separator, so the base URL must already end where the
        // id belongs.
        val requestUrl = "$baseUrl$prodId"

        val bodyString = httpClientHandler.fetchUrl(requestUrl, true)
        var data: BiddingByProdIdData? = null
        // A blank body skips decoding and returns null; a decode failure is logged and also yields
        // null, but an exception from fetchUrl is not caught here.
        if (!bodyString.isBlank()) {
            try {
                data = HttpClientHandler.json.decodeFromString(serializer<BiddingByProdIdData>(), bodyString)
            } catch (e: Exception) {
                AppLogger.e("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
            }
        }
        AppLogger.d(logTag, "map: $data")
        return data
    }

    suspend fun fetchBiddingHistoryData(
        biddingId: String,
        prodId: String,
        offset: String,
        limit: String
    ): BiddingHistoryData? {
        return try {
            // Keys are the brace-wrapped placeholder names handed to getAvailableUrl; offset and
            // limit arrive as strings and are passed through unchecked.
            val map = mapOf(
                "{biddingId}" to biddingId,
                "{prodId}" to prodId,
                "{offset}" to offset,
                "{limit}" to limit
            )
            val url = UrlEndpoint.BIDDING_HISTORY.getAvailableUrl(map)
            AppLogger.d(logTag, url)
            val biddingHistoryString = httpClientHandler.fetchUrl(url, true)
            // The nullable serializer turns a literal JSON null reply into a null result instead
            // of an exception; other malformed text throws and is caught below.
            HttpClientHandler.json.decodeFromString(BiddingHistoryData.serializer().nullable, biddingHistoryString)
        } catch (e: Exception) {
            logError(e, logTag, " fetchBiddingHistoryData error: ", logTag)
            null
        }
    }

    suspend fun postBiddingOfferData(
        biddingId: String,
        prodId: String,
        levelPrice: Int,
        maxPrice: Int
    ): BiddingOfferData? {
        return try {
            val map = mapOf(
                "{biddingId}" to biddingId,
                "{prodId}" to prodId
            )
            val url = UrlEndpoint.OFFER_BIDDING_PRICE.getAvailableUrl(map)
            AppLogger.d(logTag, url)
            val biddingOfferString = httpClientHandler.requestWithBody(
                url = url,
                method = HttpMethod.Post,
                body = Json.encodeToString(
                    ProductBiddingOfferDataVo.serializer(),
                    ProductBiddingOfferDataVo(
                        LevelPrice = levelPrice,
                        MaxPrice = maxPrice,
                        Id = biddingId,
                        ProdId = prodId
                    )
                ),
                needToken = true,
                retry = true
            )
            // The server may answer with a bare "OK" instead of JSON
            if (biddingOfferString == "OK") {
                // An "OK" reply becomes a default-constructed object, keeping a non-null result
                // distinct from the null returned on failure.
                BiddingOfferData()
            } else {
                HttpClientHandler.json.decodeFromString(BiddingOfferData.serializer().nullable, biddingOfferString)
            }
        } catch (e: Exception) {
            logError(e, logTag, " postBiddingOfferData error: ", logTag)
            null
        }
    }

}
