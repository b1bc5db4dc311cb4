/*
 * Invoking it calls the view model's startSearch with the "add_to_cart" key.
 */
package tw.com.quavazo.app24h.ui.product

private class AddToCartCoroutine(
    private val productViewModel: ProductViewModel
) {
    suspend operator fun invoke() {
        productViewModel.startSearch("add_to_cart")
    }
}
