/*
 * Buy-now action that starts the buy-now search, then tracks an add-to-cart of quantity 1.
 */
package tw.com.quavazo.app24h.ui.product

class BuyNowLambda(private val productViewModel: ProductViewModel) {
    suspend operator fun invoke(){
        productViewModel.startSearch("add_to_cart_buy_now_from_product")
        productViewModel.trackAddToCart(quantity = 1)
    }
}
