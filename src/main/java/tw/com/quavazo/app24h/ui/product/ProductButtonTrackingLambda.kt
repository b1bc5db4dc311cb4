/*
 * Sends three tracking events through ProductViewModel.startSearch in a fixed order:
 * prod_button_click tagged with the SPECS button, then add_to_cart_view, then add_to_cart.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope

class ProductButtonTrackingLambda(private val productViewModel: ProductViewModel): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        productViewModel.startSearch(
            "prod_button_click",
            clickButtonEvent = ClickButtonEventEnum.SPECS
        )
        productViewModel.startSearch(
            "add_to_cart_view"
        )
        productViewModel.startSearch(
            "add_to_cart"
        )
    }


}
