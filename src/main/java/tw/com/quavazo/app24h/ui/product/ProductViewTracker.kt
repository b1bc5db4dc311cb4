package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.State

/**
 * Logs the product detail view event, and the item list view event when the book list is shown
 */
class ProductViewTracker(
    private val productViewModel: ProductViewModel,
    private val productUiState: State<ProductUiState>
) {

    suspend fun track() {
        productViewModel.startSearch("view_production_detail", productUiState.value.tabs.lastIndex)
        productViewModel.run {
            // The item list event is sent only for 24h pre-order products whose book list is not
            // empty.
            if (productUiState.value.productMain.isPreOrder24h && productUiState.value.bookProdList.isNotEmpty())
                startSearch("view_item_list")
        }
    }
}
