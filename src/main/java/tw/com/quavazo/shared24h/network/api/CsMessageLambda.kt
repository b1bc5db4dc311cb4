/*
 * Wraps one HttpClientHandler fetch so the object can be called like a function with a URL.
 */
package tw.com.quavazo.shared24h.network.api

import tw.com.quavazo.shared24h.network.HttpClientHandler

class CsMessageLambda(
    private val httpClientHandler: HttpClientHandler
) {
    suspend operator fun invoke(url: String): String {
        return httpClientHandler.fetchUrl(url, true)
    }
}
