/*
 * Runs one of three screen actions chosen by caseIndex: clearing the error flag, launching a
 * refresh on the view model's scope, or swapping between grid and list layouts while saving the
 * choice and starting a matching IO coroutine.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 商品列表畫面的動作，依 caseIndex 選擇行為
class ProductStateAction(val viewModel: ProductListViewModel, val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val flow = viewModel.uiState
                // The copy keeps every other field and only resets the error flag.
                flow.value = flow.value.copy(error = false)
            }
            1 -> {
                viewModel.scope.launch { tw.com.quavazo.app24h.ui.categories.region.product.ProductRefreshCoroutine(isRefresh = true) }}
            else -> {
                val flow = viewModel.uiState
                val currentState = flow.value
                // The saved string names the layout being switched to, read from the state before
                // it changes: List stores "Grid", anything else stores "List".
                viewModel.preferences.edit()
                .putString("searchResultType", if (currentState.layoutType == ProductLayoutType.List) "Grid" else "List").apply()

                if (currentState.layoutType == ProductLayoutType.Grid) {
                    flow.value = currentState.copy(layoutType = ProductLayoutType.List)
                    viewModel.viewModelScope.launch(Dispatchers.IO) { tw.com.quavazo.app24h.ui.categories.region.product.FilterListClickCoroutine() }
                } else {
                    flow.value = currentState.copy(layoutType = ProductLayoutType.Grid)
                    viewModel.viewModelScope.launch(Dispatchers.IO) { tw.com.quavazo.app24h.ui.categories.region.product.FilterGridClickCoroutine() }
                }
            }
        }
    }
}
