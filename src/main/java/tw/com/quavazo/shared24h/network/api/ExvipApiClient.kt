/*
 * Wraps three endpoint calls: a form-posted handshake that returns a challenge string, a hash-path
 * decode that returns a parsed result or null, and a public-key fetch that strips PEM markers.
 * Each builds its URL from UrlEndpoint, sends it through the inherited data helper and parses the
 * JSON text with data.json.
 */
package tw.com.quavazo.shared24h.network.api

import tw.com.quavazo.shared24h.network.api.ApiHelpers.logError
import base.BaseApi
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import kotlinx.serialization.decodeFromString
import model.DecodeUrlResult
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

/** API client for the EXVIP handshake, hash path decoding and public key. */
class ExvipApiClient(
    httpClientHandler: HttpClientHandler,
    headers: Map<String, String>?
) : BaseApi(httpClientHandler) {

    private val tag = "[ShareLib][${ExvipApiClient::class.simpleName}]"

    init {
        // Headers are registered through HttpClientHandler's companion rather than the passed
        // instance, during construction and so before any request.
        HttpClientHandler.addHeaders(headers)
    }

    suspend fun requestChallenge(urlEncoded: String): String {
        val url = UrlEndpoint.EXVIP_HANDSHAKE.getAvailableUrl()
        val params = mutableMapOf("Key" to urlEncoded)
        val body = FormDataContent(Parameters.build { append("Key", urlEncoded) })
        AppLogger.logDebug(tag, "body: $body")
        // Sent without cookies or an access token.
        val textData = data.executeRequest(
            url = url,
            method = HttpMethod.Post,
            body = body,
            contentType = ContentType.Application.FormUrlEncoded,
            useCookie = false,
            useAccessToken = false
        )
        val json = data.json.decodeFromString<Map<String, String>>(textData)
        // A missing "Challenge" key yields an empty string, but a parse failure propagates because
        // this method has no try.
        val challenge = json["Challenge"] ?: ""
        AppLogger.logDebug(tag, "doHandShake()  challenge: $challenge")
        return challenge
    }

    suspend fun fetchDecodeUrl(hashPath: String): DecodeUrlResult? {
        return try {
            val url = UrlEndpoint.DECODE_HASH_PATH.getAvailableUrl(
                mapOf("{hashPath}" to hashPath)
            )
            val textData = data.fetchUrl(url, useCache = false)
            data.json.decodeFromString<DecodeUrlResult?>(textData)
        } catch (e: Exception) {
            logError(e, tag, " fetchDecodeUrl error: ", tag)
            null
        }
    }

    suspend fun fetchPublicKey(): String {
        val response = data.fetchUrl(
            url = UrlEndpoint.EXVIP_PUBLIC_KEY.getAvailableUrl(),
            useCache = false
        )
        // An empty body returns early, so no parse of blank text is attempted.
        if (response.isBlank()) return ""
        val map = data.json.decodeFromString<Map<String, String>>(response)
        val key = map["Publickey"] ?: ""
        // For example, "-----BEGIN PUBLIC KEY-----\nMIIB\n-----END PUBLIC KEY-----" becomes
        // "MIIB"; only "\n" is removed, so "\r" remains.
        return key.replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("\n", "")
            .replace("-----END PUBLIC KEY-----", "")
    }
}
