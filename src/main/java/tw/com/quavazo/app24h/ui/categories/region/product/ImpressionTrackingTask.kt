package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImpressionTrackingTask(
    val viewModel: ProductListViewModel,
    val impressions: List<String>
) : suspend (CoroutineScope) -> Unit {
    // Logging runs in the view model's own scope, not in the caller's
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns without waiting for logging, and cancelling the caller does not stop it.
        viewModel.scope.launch {
            viewModel.logImpressions(impressions)
        }
    }
}
