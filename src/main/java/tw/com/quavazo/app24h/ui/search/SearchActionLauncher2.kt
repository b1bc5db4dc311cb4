/*
 * Turns a three-string search action into a coroutine on the supplied scope, pairing the call's
 * arguments with the tracker, channel, region and platform fixed at construction.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchActionLauncher2(
    val scope: CoroutineScope,
    val tracker: SearchViewModel2,
    val channel: String,
    val region: String,
    val platform: String,
    val mode: Int
) : (String, String, String) -> Unit {
    override fun invoke(actionType: String, index: String, term: String) {
        // Mode 0 launches SearchHistoryRecorder, while any other value, negatives included,
        // launches SuggestionKeywordSearch; invoke returns without waiting for either coroutine.
        when (mode) {
            0 -> {
                scope.launch(block = SearchHistoryRecorder(tracker, actionType, index, term, channel, region, platform))
            }

            else -> {
                scope.launch(block = SuggestionKeywordSearch(tracker, actionType, index, term, channel, region, platform))
            }
        }
    }
}
