/*
 * Caches one remote layout config behind a mutex and answers lookups against its sections by name
 * or id. fetchConfig must succeed before any lookup can return a value. Until then, every lookup
 * returns null. clearConfig empties the cache so the next fetchConfig downloads again.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import kotlinx.datetime.Instant
import nortefen.BannerContent
import nortefen.BannerWidget
import nortefen.LayoutConfig
import nortefen.NamedItem
import nortefen.ValueItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

class NorteFenApi(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {
    private val logTag = "[ShareLib][NorteFenApi]"
    /**
     * Guards every read and write of config, so lookups never see a half-assigned value.
     */
    private val mutex = Mutex()
    private var config: LayoutConfig? = null

    suspend fun fetchConfig() {
        mutex.withLock {
            try {
                // The download happens only while nothing is cached, so repeat calls skip the
                // network.
                if (config == null) {
                    val url = UrlEndpoint.DEFAULT_REMOTE_CONFIG.getAvailableUrl(
                        mapOf("{fileName}" to "/general/dynamic-widgets/v1/config.json")
                    )
                    val stringBody = data.fetchUrl(url, true)
                    AppLogger.logDebug(logTag, "stringBody: $stringBody")
                    config = data.json.decodeFromString(LayoutConfig.serializer(), stringBody)
                } else {
                    AppLogger.logDebug(logTag, "Dynamic Widgets config already fetched, skipping.")
                }
            } catch (e: Exception) {
                // Download or decode errors are logged and swallowed, and config stays null, so a
                // later call retries.
                AppLogger.logError(logTag, null, e)
            }
        }
    }

    suspend fun findEntryByName(key: String): NamedItem? {
        mutex.withLock {
            // The local copy shadows the property, which gives a non-null value to use inside the
            // lock.
            val config = config ?: return null
            val section = config.layoutSections ?: return null
            // Only NamedItem sections are searched, and with duplicate names the first one wins.
            return section.filterIsInstance<NamedItem>().find { it.name == key }
        }
    }

    suspend fun findValueByName(key: String): String? {
        mutex.withLock {
            val config = config ?: return null
            val section = config.layoutSections ?: return null
            val entry = section.filterIsInstance<ValueItem>().find { it.name == key } ?: return null
            return entry.value
        }
    }

    // Returns the first banner content whose enable/disable window contains dateTime.
    suspend fun findRangeItem(key: String, dateTime: Instant?): BannerContent? {
        mutex.withLock {
            val config = config ?: return null
            val section = config.layoutSections ?: return null
            val banner = section.filterIsInstance<BannerWidget>().find { it.id == key } ?: return null
            val entries = banner.content ?: return null
            for (ent in entries) {
                // Entries missing either bound are skipped, not treated as open-ended.
                val enabled = ent.enableTime ?: continue
                val disabled = ent.disableTime ?: continue

                // Both bounds are inclusive, so a dateTime equal to disableTime still matches. A
                // null dateTime matches nothing.
                if (dateTime == null || dateTime < enabled || dateTime > disabled) {
                    continue
                }

                return ent
            }
        }

        // Reached when the banner exists but no entry's window contains dateTime.
        return null
    }

    suspend fun clearConfig() {
        mutex.withLock {
            config = null
        }
    }
}
