/*
 * Loads brands and search results at the same time as two async jobs in the given scope, and waits
 * for brands first, then for results. Only Error throwables are caught and dropped, so exceptions
 * still reach the caller.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun loadSearchCoroutine(viewModel: SearchViewModel, scope: CoroutineScope){
    try {


        // 品牌
        val brandJob = scope.async {
            viewModel.loadBrandsCoroutine()
        }

        // 搜尋結果
        val searchResultDeferred = scope.async {
            // Passes the async block's own scope, so the jobs that searchResultsCoroutine starts
            // become children of this deferred.
            searchResultsCoroutine(viewModel, this)
        }
        brandJob.await()
        searchResultDeferred.await()

    } catch (ex: Error) {
        scope::class.simpleName
        ex.stackTraceToString()
    }
}
