/*
 * A suspending wrapper that triggers a refresh on the product view model.
 */
package tw.com.quavazo.app24h.ui.product

suspend fun RefreshProductLambda(productViewModel: ProductViewModel) {
    productViewModel.refresh()
}
