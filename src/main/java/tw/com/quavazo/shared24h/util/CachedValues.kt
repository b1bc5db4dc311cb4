package tw.com.quavazo.shared24h.util

/** The live cached value under [key] when it is a [T]; null when absent, expired or of another type. */
inline fun <reified T> getCached(key: String): T? = TimedCacheUtil.get(key) as? T

/** Caches [value] under [key] for the default 5 seconds; value comes first, as in putWithDefaultExpiry. */
fun putCached(value: Any, key: String) {
    TimedCacheUtil.putWithDefaultExpiry(value, key)
}
