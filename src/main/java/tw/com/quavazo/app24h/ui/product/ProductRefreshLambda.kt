/*
 * Suspending callable that just reloads the product view model's state.
 */
package tw.com.quavazo.app24h.ui.product

internal class ProductRefreshLambda(private val productViewModel: ProductViewModel) {
    suspend operator fun invoke() {
        productViewModel.loadState()
    }
}
