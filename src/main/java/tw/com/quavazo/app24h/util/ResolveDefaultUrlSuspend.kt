/*
 * Returns the given URL, or the cart URL from EndpointResolver when it is blank or the literal
 * "null".
 */
package tw.com.quavazo.app24h.util

import tw.com.quavazo.shared24h.client.EndpointResolver

suspend fun resolveDefaultUrl(defaultUrl: String): String {
    return if (defaultUrl != "null" && defaultUrl.isNotBlank()) {
        defaultUrl
    } else EndpointResolver().resolveCartUrl()
}
