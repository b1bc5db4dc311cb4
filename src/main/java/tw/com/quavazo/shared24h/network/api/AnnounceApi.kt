/*
 * Fetches three endpoints through the inherited data helper and decodes each body with its json
 * instance: a list of string maps, an AppAnnounce and a nullable CsMessage.
 */
package tw.com.quavazo.shared24h.network.api

import announce.AppAnnounce
import announce.CsMessage
import base.BaseApi
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

class AnnounceApi(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {

    suspend fun fetchAnnounceList(): MutableList<Map<String, String>> {
        val stringBody = data.fetchUrl(UrlEndpoint.ANNOUNCE_API.getAvailableUrl(), true)
        // A blank body returns an empty list instead of going to the decoder; the other two
        // fetches have no such check.
        if (stringBody.isBlank()) {
            return mutableListOf()
        }

        val map = data.json.decodeFromString<MutableList<Map<String, String>>>(stringBody)
        AppLogger.logDebug("[ShareLib][AnnounceApi]", "map: $map")

        return map
    }

    suspend fun fetchAnnounceConfig(): AppAnnounce {
        val stringBody = data.fetchUrl(UrlEndpoint.APP_ANNOUNCE_CONFIG.getAvailableUrl(), true)
        val map = data.json.decodeFromString<AppAnnounce>(stringBody)
        AppLogger.logDebug("[ShareLib][AnnounceApi]", "map: $map")
        return map
    }

    suspend fun fetchCsMessage(): CsMessage? {
        val string =
            data.fetchUrl(UrlEndpoint.CS_MESSAGE_API.getAvailableUrl(), true)
        AppLogger.logDebug("", "stringBody: ${string}")
        // Decoding as a nullable type lets a JSON null body return null instead of throwing.
        return data.json.decodeFromString<CsMessage?>(string)
    }
}
