/*
 * Logs the selection through the view model, then launches productListSubmitLambda in the view
 * model's scope without waiting for it to finish.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

suspend fun selectProductAction(searchResultViewModel: SearchViewModel, productVo: ProductSearchVo) {
    searchResultViewModel.logSelectItem(productVo)
    searchResultViewModel.scope.launch { productListSubmitLambda(productVo, searchResultViewModel) }
}
