/*
 * Each invoke launches one new coroutine in scope around a fresh lambda object, so repeated calls
 * start loads that run at the same time.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Launches InitialLoadLambda (branch 0), BrandFilterLambda (branch 1) or
// ProductReloadLambda on Dispatchers.IO (other branches) for the view model.
@Suppress("UNCHECKED_CAST")
class CoroutineStarter(
    val scope: CoroutineScope,
    val viewModel: PromotionSearchViewModel,
    val branch: Int
) : () -> Unit {
    override fun invoke() {
        when (branch) {
    // Branches 0 and 1 pass no dispatcher and so run in the scope's context. Only the fallback
    // branch moves to IO.
    0 -> scope.launch(block = InitialLoadLambda(viewModel, null) as suspend CoroutineScope.() -> Unit)
    1 -> scope.launch(block = BrandFilterLambda(viewModel, null) as suspend CoroutineScope.() -> Unit)
    else -> scope.launch(Dispatchers.IO, block = ProductReloadLambda(viewModel, null) as suspend CoroutineScope.() -> Unit)
}
    }
}
