/*
 * Runs loadProduct for one product id as a child of the given scope, awaits the result, and stores
 * it in loadingLiveData.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadProductCoroutine(
    private val `$viewModel`: SearchViewModel3,
    private val `$prodId`: String
) {
    suspend fun run(scope: CoroutineScope) {
        val deferred = scope.async { `$viewModel`.loadProduct(`$prodId`) }
        `$viewModel`.loadingLiveData.value = deferred.await()
    }
}
