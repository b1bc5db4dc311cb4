/*
 * Suspends while the view model's repository fetches product main data for its productMain value.
 */
package tw.com.quavazo.app24h.ui.product

class ProductMainLoader(
    private val productViewModel: ProductViewModel,
) {
    suspend fun load() =
        productViewModel.productRepository.getProductMainV2(
            productViewModel.productMain,
        )
}
