/*
 * Suspend wrapper that asks the product view model to load its state.
 */
package tw.com.quavazo.app24h.ui.product

private val loadProductData: suspend (ProductViewModel) -> Unit = { productViewModel ->
    productViewModel.loadState()
}
