/*
 * Forwards a list to onListReady once per id, and only when keyword is not blank. Both kind
 * branches do the same thing.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import java.util.concurrent.ConcurrentHashMap

class UniqueIdListCallback(
    val seenIds: ConcurrentHashMap.KeySetView<String, Boolean>,
    val keyword: String,
    val onListReady: (List<Any?>) -> Unit,
    val kind: Int,
) : (String, List<Any?>) -> Unit {

    override fun invoke(id: String, list: List<Any?>) {
        when (kind) {
            0 -> {
                if (seenIds.contains(id) || keyword.isBlank()) return
                onListReady.invoke(list)
                // The id is recorded after the callback, so if onListReady throws, the id stays
                // unseen.
                seenIds.add(id)
            }
            else -> {
                if (seenIds.contains(id) || keyword.isBlank()) return
                onListReady.invoke(list)
                seenIds.add(id)
            }
        }
    }
}
