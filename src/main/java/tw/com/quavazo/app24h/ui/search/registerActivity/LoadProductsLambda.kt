package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * Resolves the given products on the IO dispatcher; on the first page it also
 * launches LoadSearchCoroutine in the view model scope
 */
suspend fun loadProductsLambda(
    viewModel: SearchViewModel, products: List<ProductSearchVo>, page: Int
) {
    // Checks the page in uiState, not the page argument; the launched job is not awaited and runs
    // alongside resolving.
    if (viewModel.uiState.value.page == 1) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LoadSearchCoroutine(viewModel)
        }
    }
    withContext(Dispatchers.IO) {
        resolveProductsLambda(viewModel, products, page)
    }
}
