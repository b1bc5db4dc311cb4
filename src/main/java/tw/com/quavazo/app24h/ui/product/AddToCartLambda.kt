/*
 * Invokable action that calls startSearch("add_to_cart") on the ProductViewModel it was built
 * with.
 */
package tw.com.quavazo.app24h.ui.product

class AddToCartLambda(private val productViewModel: ProductViewModel) {
    suspend operator fun invoke(){
        productViewModel.startSearch("add_to_cart")
    }
}
