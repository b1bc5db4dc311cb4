/*
 * Launches impression work for a recommended product: when prod has at least one rmnImpressions
 * entry, it starts ImpressionsLambda with that list.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductLaunchLambda(
    private val prod: RecommendItemVo,
    private val productViewModel: ProductViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The launch runs on productViewModel.scope, so invoke returns without waiting for it.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Nothing is launched for an empty impression list
        prod.rmnImpressions.takeIf { it.isNotEmpty() }?.let {
            productViewModel.scope.launch(block = ImpressionsLambda(null, it, productViewModel))
        }
    }
}
