@file:JvmName("RouteParams")

package tw.com.quavazo.app24h.util

import tw.com.quavazo.shared24h.util.AppLogger

/**
 * A single route argument in the form NavRoute.buildDestination takes its arguments, e.g.
 * routeArg("productId", id) for the productId placeholder.
 */
fun routeArg(key: String, value: Any?): Map<String, Any?> = mapOf(key to value)

/**
 * Key of a lazy-list item: the item's id, the separator, then its index, so ("123", 0, "_") gives
 * "123_0". The separator keeps ids that end in digits apart ("1" at 23 and "12" at 3).
 */
fun itemKey(id: Any?, index: Int, separator: String): String = "$id$separator$index"

/**
 * Debug log of a message made of a fixed prefix and a value, e.g. ("CameraPreview: ", message).
 */
fun debugLog(prefix: String, value: Any?) {
    AppLogger.d("", "$prefix$value")
}
