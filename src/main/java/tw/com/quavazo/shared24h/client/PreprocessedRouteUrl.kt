package tw.com.quavazo.shared24h.client

import io.ktor.http.Url as X_2

/**
 * As a data class, two instances are equal only when both url and urlData are equal.
 */
data class PreprocessedRouteUrl(val url: String, val urlData: X_2)
