/*
 * Calls startSearch on the product view model twice, first with "add_to_cart_view", then with
 * "add_to_cart".
 */
package tw.com.quavazo.app24h.ui.product

class AddToCartTrackingLambda(
    private val productViewModel: ProductViewModel,
) {
    operator fun invoke() {
        productViewModel.startSearch("add_to_cart_view")
        productViewModel.startSearch("add_to_cart")
    }
}
