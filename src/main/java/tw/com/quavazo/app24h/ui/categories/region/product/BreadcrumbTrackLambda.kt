/*
 * Suspending action that reports a click_breadcrumb at position 3.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

class BreadcrumbTrackLambda(
    private val productViewModel: ProductListViewModel,
) {
    suspend operator fun invoke() {
        productViewModel.openProductList("click_breadcrumb", position = 3);
    }
}
