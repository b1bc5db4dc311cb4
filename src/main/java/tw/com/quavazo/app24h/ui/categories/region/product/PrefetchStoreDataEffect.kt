/*
 * Starts three async children of the given scope that work on the view model, then suspends until
 * all of them complete; awaitAll rethrows the first failure among them.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class PrefetchStoreDataEffect(val storeId: String, val viewModel: ProductListViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        listOf(
            scope.async {
                // CategoryLoadEffect is built and invoked inside its own task, so its suspension
                // does not delay the other two.
                CategoryLoadEffect(viewModel).run { invoke() }
            },
            scope.async {
                RegionProductLoadLambda(viewModel, storeId)
            },
            scope.async {
                CategoryRefreshLambda(viewModel)
            }
        ).awaitAll()
    }
}
