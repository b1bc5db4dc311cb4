/*
 * Reads a classpath resource as text and keeps a small time-limited cache in CacheStore.products.
 * put wraps each value in a TimedEntry stamped with its creation time. get returns the value only
 * while the entry's age is within its limit.
 */
package tw.com.quavazo.shared24h.util

import java.io.InputStreamReader

object TimedCacheUtil {

    /**
     * Any failure is logged and yields null. This includes a missing resource, whose null stream
     * makes the reader throw.
     */
    fun readResourceFile(filePath: String): String? = try {
        val text = TimedCacheUtil::class.java.classLoader?.getResourceAsStream(filePath)
            .use { inputStream ->
                InputStreamReader(inputStream).use { reader ->
                    reader.readText()
                }
            }
        AppLogger.logInfo("", "getConfigFromLocal loadJsonFile() str size: ${text.length}")
        text
    } catch (e: Exception) {
        AppLogger.logError("SharedFileReader", null, e)
        null
    }

    fun get(key: String): Any? {
        val products = CacheStore.products

        val timedEntry = products[key]
        // Example: an entry created at 1000 with limit 5000 is still live at 6000 and expired at
        // 6001; the result is null when the key is absent.
        val expired = timedEntry?.let { System.currentTimeMillis() - it.createdAtMillis > it.maxCacheTimeInMillis }

        AppLogger.logDebug("", "get TimedCache cache - key: $key expired:${expired} timedEntry:$timedEntry")
        return timedEntry?.let {
            if(expired == false) {
                return it.value
            } else {
                return null
            }
        }
    }

    fun put(key: String, value: Any, maxCacheTimeInMillis: Long) {
        AppLogger.logDebug("", "put TimedCache cache - key: $key value:$value")
        val cacheItemMaxLimit = 100
        val products = CacheStore.products
        // Reaching 100 entries clears the whole map rather than evicting one entry, even when key
        // is already present.
        if(products.size >= cacheItemMaxLimit) {
            AppLogger.logInfo("", "clear cache   - size: ${products.size} maxLimit: $cacheItemMaxLimit")
            products.clear()
        }
        products[key] = TimedEntry(maxCacheTimeInMillis, value)
    }

    fun putWithDefaultExpiry(value: Any, key: String) {
        val products = CacheStore.products
        val cacheExpiryMillis = 5000L
        put(key, value, cacheExpiryMillis)
    }
}
