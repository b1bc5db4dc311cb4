/*
 * Calls loadRecommendItems with 40 and stores the result in the view model's recentItemsState.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.CoroutineScope

class LoadFlowValueLambda(
    private val viewModel: CustomerHomeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        viewModel.recentItemsState.value = viewModel.loadRecommendItems(40)
    }
}
