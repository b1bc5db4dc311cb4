/*
 * Single-string callback that launches an IO coroutine with the received text on each call. Kind 0
 * goes to SearchKeyUpdater and any other kind to SearchKeyUpdateCoroutine. Calls do not wait for
 * earlier launches, so their coroutines can overlap.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchTextHandler(
    private val scope: CoroutineScope,
    private val viewModel: SearchViewModel,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (kind) {
            0 -> scope.launch(Dispatchers.IO) {
                SearchKeyUpdater(viewModel, it)
            }

            else -> scope.launch(Dispatchers.IO) {
                SearchKeyUpdateCoroutine(viewModel, it)
            }
        }
    }
}
