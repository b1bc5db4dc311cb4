package tw.com.quavazo.shared24h.util

import java.util.concurrent.ConcurrentHashMap

/** The in-memory store behind TimedCacheUtil. */
object CacheStore {
    /** The timed entries, by key. */
    val products: MutableMap<String, TimedEntry> = ConcurrentHashMap()

    /** The same entries; logout clears them so cached login state is fetched again. */
    val cache: MutableMap<String, TimedEntry>
        get() = products
}
