/*
 * Sends three tracking events in order: a specs button click, then add-to-cart view, then
 * add-to-cart.
 */
package tw.com.quavazo.app24h.ui.product

class ProductButtonClickEffect(
    private val productViewModel: ProductViewModel
) {
    suspend operator fun invoke() {
        productViewModel.startSearch(event = "prod_button_click", pageType = ClickButtonEventEnum.SPECS)
        productViewModel.startSearch(event = "add_to_cart_view")
        productViewModel.startSearch(event = "add_to_cart")
    }
}
