/*
 * Describes one theme window section: three identifying strings, an optional tab list, optional
 * banner and item maps, an optional selected tab id and a section index. The secondary constructor
 * uses a seen-bitmask to choose between decoded values and defaults. For example, seen = 0x81
 * keeps scheduleId and sectionIdx, sets scheduleName and themeTitle to empty strings, and sets the
 * rest to null.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable
import tw.com.quavazo.app24h.ui.history.HistoryStateFactory

@Serializable(with = ThemeWindowStyle2VoSerializer::class)
data class ThemeWindowStyle2Vo(
    val scheduleId: String,
    val scheduleName: String,
    val themeTitle: String,
    val tabItems: List<*>? = null,
    val bannerMap: Map<*, *>? = null,
    val itemMap: Map<*, *>? = null,
    val selectedTabItemId: String? = null,
    val sectionIdx: String
) {
    // Used by the serializer; fields whose bit is not set in seen take their defaults.
    constructor(
        seen: Int,
        scheduleId: String?,
        scheduleName: String?,
        themeTitle: String?,
        tabItems: List<*>?,
        bannerMap: Map<*, *>?,
        itemMap: Map<*, *>?,
        selectedTabItemId: String?,
        sectionIdx: String?
    ) : this(
        if ((seen and 1) == 0) "" else scheduleId!!,
        if ((seen and 2) == 0) "" else scheduleName!!,
        if ((seen and 4) == 0) "" else themeTitle!!,
        if ((seen and 8) == 0) null else tabItems,
        if ((seen and 0x10) == 0) null else bannerMap,
        if ((seen and 0x20) == 0) null else itemMap,
        if ((seen and 0x40) == 0) null else selectedTabItemId,
        if ((seen and 0x80) == 0) "" else sectionIdx!!
    )

    companion object {
        // Serializer slots indexed by element position; only slots 3 to 5 are filled, and the
        // serializer reads exactly those with !!. PUBLICATION mode may run an initializer more
        // than once under concurrent first use, but all callers see one published value.
        @JvmField
        val lazySerializers: Array<Lazy<Any?>?> = arrayOf(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, HistoryStateFactory(25)),
            lazy(LazyThreadSafetyMode.PUBLICATION, HistoryStateFactory(26)),
            lazy(LazyThreadSafetyMode.PUBLICATION, HistoryStateFactory(27)),
            null,
            null
        )
    }
}
