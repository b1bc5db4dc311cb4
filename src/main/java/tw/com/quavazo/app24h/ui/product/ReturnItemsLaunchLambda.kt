/*
 * Logs a recommended item's viewable impressions by launching ImpressionLogger in the view model's
 * scope. It launches nothing when the list is empty.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.launch

internal class ReturnItemsLaunchLambda(
    private val prod: RecommendItemVo,
    private val productViewModel: ProductViewModel
) {
    operator fun invoke() {
        prod.rmnViewableImpressions.takeIf { it.isNotEmpty() }?.let {
            productViewModel.scope.launch {
                ImpressionLogger(null, it, productViewModel).invoke(this)
            }
        }
    }

}
