/*
 * Turns each emitted list of visible lazy-list items into a pair of flags and forwards it
 * downstream, one pair per list.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector

class KeywordFlagCollector(
    private val collector: FlowCollector<Pair<Boolean, Boolean>>,
    private val keyword: String
) : FlowCollector<List<androidx.compose.foundation.lazy.LazyListItemInfo>> {
    override suspend fun emit(value: List<androidx.compose.foundation.lazy.LazyListItemInfo>) {
        val hasKeyword = value.any { it.key == keyword }
        val hasDailySuggested = value.any { it.key == "dailySuggested" }
        // The second flag is true only when no item has the key dailySuggested, so an empty list
        // gives (false, true).
        collector.emit(hasKeyword to !hasDailySuggested)
    }
}
