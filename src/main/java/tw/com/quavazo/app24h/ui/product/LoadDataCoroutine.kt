/*
 * Invoking it returns fetchProduct from the product repository for the view model's pageId.
 */
package tw.com.quavazo.app24h.ui.product

private class LoadDataCoroutine(
    private val productViewModel: ProductViewModel
) {
    suspend operator fun invoke() =
        productViewModel.productRepository.fetchProduct(productViewModel.pageId)
}
