/*
 * Empties regionItems in the view model's uiState through an atomic update, leaving every other
 * state field unchanged.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.flow.update

class ClearStateItemsLambda(
    private val viewModel: ProductListViewModel
) {
    suspend operator fun invoke() {
        viewModel.uiState.update { state ->
            state.copy(regionItems = emptyList())
        }
    }
}
