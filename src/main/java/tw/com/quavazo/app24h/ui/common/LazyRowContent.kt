/*
 * Function object that fills a LazyListScope with one item per entry of items. Each item calls
 * itemContent with the entry, its index and the shared selectedState.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class LazyRowContent(
    private val items: List<Any>,
    private val itemContent: (Any, Int, MutableState<*>) -> Unit,
    private val enabled: Boolean,
    private val spacing: Long,
    private val keyPrefix: String,
    private val selectedState: MutableState<*>,
    private val showHeader: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // No key is given, so items are identified by their position in the list.
        scope.items(
            count = items.size
        ) { index ->
            itemContent(items[index], index, selectedState)
        }
    }
}
