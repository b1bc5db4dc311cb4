/*
 * Loads one page of search products on the IO dispatcher. On the first page it also starts a full
 * load alongside.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

internal suspend fun CoroutineScope.loadProductPage(
    viewModel: ProductSearchViewModel,
    unresolvedProductList: List<ProductSearchVo>,
    page: Int,
) {
    // This checks the page stored in searchResultFlow, not the page argument. The two can differ.
    if (viewModel.searchResultFlow.value.page == 1) {
        // This runs in viewModelScope and is never awaited. It can outlive the caller and keep
        // running after this function returns.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LoadAllCoroutine(
                viewModel = viewModel,
            )
        }
    }
    // The caller suspends here until resolveUnresolvedProducts has finished.
    withContext(Dispatchers.IO) {
        resolveUnresolvedProducts(
            viewModel = viewModel,
            unresolvedProductList = unresolvedProductList,
            page = page,
        )
    }
}
