/*
 * Changes the product list sort, reports the ranking click on the IO dispatcher, then invalidates
 * any pending callback.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.categories.region.product.rankingButtonClickSender as RankingButtonClickSender

fun SortStateUpdater(productViewModel: ProductListViewModel, sortType: ProductSortState) {
    // copy keeps every other state field, so only sortType changes.
    productViewModel._uiState.value = productViewModel._uiState.value.copy(sortType = sortType)
    productViewModel.viewModelScope.launch(Dispatchers.IO) {
        RankingButtonClickSender(productViewModel)
    }
    productViewModel.pendingCallback?.invalidate()
}
