/*
 * Turns a five-string action callback into a coroutine. Each call launches a SearchActionTask in
 * the held scope, using that call's values plus the source type, id and term fixed at
 * construction.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the search action handling in the given scope.
 */
class SearchActionLauncher(
    private val scope: CoroutineScope,
    private val dataSource: SearchViewModel2,
    private val sourceType: String,
    private val sourceId: String,
    private val sourceTerm: String
) : (String, String, String, String, String) -> Unit {

    override fun invoke(actionType: String, rowIndex: String, index: String, term: String, positionType: String) {
        // The call returns without waiting. The task takes term before positionType and puts index
        // after them, which differs from this method's parameter order.
        scope.launch(
            block = SearchActionTask(
                dataSource,
                actionType,
                rowIndex,
                term,
                positionType,
                index,
                sourceType,
                sourceId,
                sourceTerm
            )
        )
    }
}
