package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Launches SearchKeyLambda (branch 0) or SearchKeyApplier on Dispatchers.IO
// with the view model and the received string.
@Suppress("UNCHECKED_CAST")
class IoStringLauncher(
    val scope: CoroutineScope,
    val viewModel: PromotionSearchViewModel,
    val branch: Int
) : (String) -> Unit {
    /**
     * Both branches run on Dispatchers.IO, and each launch carries its own string. Any branch
     * other than 0 uses SearchKeyApplier.
     */
    override fun invoke(s: String) {
        when (branch) {
            0 -> scope.launch(Dispatchers.IO, block = SearchKeyLambda(viewModel, s, null) as suspend CoroutineScope.() -> Unit)
            else -> scope.launch(Dispatchers.IO, block = SearchKeyApplier(viewModel, s, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
