package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope

/**
 * Sends the given click impressions through the view model's store client.
 */
class ClickImpressionLogLambda(
    private val viewModel: ProductListViewModel,
    private val clickImpressions: List<String>,
) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Sends the whole list in one submitAll call, on whatever scope runs this lambda.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.storeApi.submitAll(clickImpressions)
    }
}
