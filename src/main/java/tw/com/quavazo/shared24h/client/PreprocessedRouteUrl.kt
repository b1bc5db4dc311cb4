/*
 * Pairs a route URL string with a ktor Url value.
 */
package tw.com.quavazo.shared24h.client

import io.ktor.http.Url

data class PreprocessedRouteUrl(val url: String, val urlData: Url)
