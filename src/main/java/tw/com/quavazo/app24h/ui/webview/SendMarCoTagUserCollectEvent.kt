package tw.com.quavazo.app24h.ui.webview

import kotlinx.serialization.json.JsonElement
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.CommonApi

/**
 * Sends the "user collect" event a page posts through [bridge] to the MarCo tag event API, the
 * page's JSON [input] as the request body. A failure is logged by the API and not reported back.
 */
suspend fun sendMarCoTagUserCollectEvent(input: JsonElement, @Suppress("UNUSED_PARAMETER") bridge: WebJsBridge) {
    CommonApi(HttpClientHandler()).sendMarCoTagEvent(input.toString())
}
