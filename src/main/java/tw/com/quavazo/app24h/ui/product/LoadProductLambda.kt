/*
 * A suspending wrapper that asks the product view model to load its state.
 */
package tw.com.quavazo.app24h.ui.product

suspend fun LoadProductLambda(productViewModel: ProductViewModel) {
    productViewModel.loadState()
}
