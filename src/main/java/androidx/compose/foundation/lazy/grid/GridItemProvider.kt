/*
 * Supplies grid items to the lazy layout. Keys come from the key-index map when it has one, and
 * otherwise from the interval content. Content types and the item count come from the interval
 * content. Each composed item is wrapped in a pinnable item tied to the state's pinnedItems.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.Composable

internal class GridItemProvider(
    val state: LazyGridState,
    val intervalContent: LazyGridIntervalContent,
    val itemCache: LazyLayoutKeyIndexMap
) : LazyLayoutItemProvider {

    override val itemCount: Int get() = intervalContent.intervals.size

    /**
     * A null from the cache means no key is stored for this index, so the interval content
     * computes one instead.
     */
    override fun getKey(index: Int): Any {
        val indexKey = itemCache.getKey(index)
        return if (indexKey != null) {
            indexKey
        } else {
            intervalContent.getKey(index)
        }
    }

    override fun getContentType(index: Int): Any? = intervalContent.getContentType(index)

    override fun getIndex(key: Any): Int = itemCache.getIndex(key)

    @Composable
    override fun Item(index: Int, key: Any) {
        LazyLayoutPinnableItem(
            key,
            index,
            state.pinnedItems
        ) {
            GridItemContent(this, index, 1)
        }
    }

    /**
     * Equality and hashCode both use only intervalContent, so two providers over the same content
     * are equal even when their state or itemCache differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GridItemProvider) return false

        return intervalContent == other.intervalContent
    }

    override fun hashCode(): Int = intervalContent.hashCode()
}
