package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

/**
 * Coroutine body that passes "click_searchresult_filter" to
 * [ProductListViewModel.openProductList], but only while the category type of
 * [productUiState] is [CategoryType.PROMOTION].
 */
internal class TrackFilterClickLambda(
    private val productViewModel: ProductListViewModel,
    private val productUiState: androidx.compose.runtime.State<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The value must be a non-null ProductUiState, or the cast throws. Categories other than
        // PROMOTION make no call.
        if ((productUiState.value as ProductUiState).categoryType == CategoryType.PROMOTION) {
            productViewModel.openProductList(eventName = "click_searchresult_filter")
        }
    }
}
