/*
 * Asks the product view model to load its state.
 */
package tw.com.quavazo.app24h.ui.product

suspend fun ProductLoadLambda3(productViewModel: ProductViewModel) {
    productViewModel.loadState()
}
