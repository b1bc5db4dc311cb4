/*
 * Starts a search that is not a pull refresh. It wraps a PullRefreshLambda with isPullRefresh
 * false in LaunchTaskLambda and launches it in viewModelScope rather than in the scope it is
 * passed.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InitialLoadLambda(val productViewModel: PromotionSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val pullRefreshLambda = PullRefreshLambda(false, productViewModel)
        productViewModel.viewModelScope.launch(block = LaunchTaskLambda(productViewModel, pullRefreshLambda))
    }
}
