/*
 * Calling an instance makes the view model reapply its price filter.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

class LoadProductsCoroutine(
    private val productViewModel: ProductListViewModel,
) {
    operator fun invoke() {
        productViewModel.applyPriceFilter()
    }
}
