/*
 * Triggers the view model's search with the literal argument "share".
 */
package tw.com.quavazo.app24h.ui.product

private suspend fun shareProductTask(productViewModel: ProductViewModel) {
    productViewModel.startSearch("share")
}
