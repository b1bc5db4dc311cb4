/*
 * Wraps a coroutine scope and the search view model as a no-argument callback that starts one of
 * two search jobs when called.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchOnScopeAction(
    private val scope: CoroutineScope,
    private val owner: SearchViewModel,
    /** 0 啟動 LaunchSearchResultLoad，其他值啟動 FilterListRefresher */
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Each call launches a new coroutine and returns at once, so repeated calls can run jobs
        // side by side.
        when (kind) {
            0 -> scope.launch {
                LaunchSearchResultLoad(owner).invoke()
            }
            else -> scope.launch {
                FilterListRefresher(owner).invoke(this)
            }
        }
    }
}
