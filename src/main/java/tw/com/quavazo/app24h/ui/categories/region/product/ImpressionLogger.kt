/*
 * Suspend function object that passes its fixed impression list to viewModel.storeApi.submitAll
 * when run, ignoring the given scope.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope

class ImpressionLogger(
    private val viewModel: ProductListViewModel,
    private val impressions: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reports the product impressions
        viewModel.storeApi.submitAll(impressions)
    }
}
