/*
 * Sends an image search as a JSON POST and decodes the reply into VisionSearchRespData. Unlike the
 * store fetchers, it catches nothing, so network and decoding exceptions reach the caller.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.network.model.product.search.VisionSearchRespData
import tw.com.quavazo.shared24h.util.AppLogger

internal class VisionSearchApi(httpClientHandler: HttpClientHandler): BaseApi(httpClientHandler) {

    /**
     * These fixed values go into every request body.
     */
    private val searchType = "2"
    private val count = 30

    suspend fun doVisionSearch(imageFile: String): VisionSearchRespData {
        val url: String = UrlEndpoint.VISION_SEARCH.getAvailableUrl()
        AppLogger.logDebug("","doVisionSearch url: $url")
        // Every value is a string because the body is encoded as Map<String, String>, so count is
        // sent as "30" rather than as a number.
        val params = mutableMapOf<String, String>()
        params["imageFile"] = imageFile
        params["type"] = searchType
        params["count"] = "$count"

        val stringBody = data.executeRequest(
            url = url,
            method = HttpMethod.Post,
            body = Json.encodeToString<Map<String, String>>(params),
            contentType = io.ktor.http.ContentType.Application.Json,
            false,
            false,
        )

        AppLogger.logDebug("", "doVisionSearch stringBody: ${stringBody}")

        // This throws if the reply does not match VisionSearchRespData.
        return data.json.decodeFromString<VisionSearchRespData>(stringBody)
    }
}
