/*
 * Invoking it calls the view model's startSearch with "add_to_cart_view" and then with
 * "add_to_cart", in that order.
 */
package tw.com.quavazo.app24h.ui.product

private class AddToCartViewCoroutine(
    private val productViewModel: ProductViewModel
) {
    suspend operator fun invoke() {
        productViewModel.startSearch("add_to_cart_view")
        productViewModel.startSearch("add_to_cart")
    }
}
