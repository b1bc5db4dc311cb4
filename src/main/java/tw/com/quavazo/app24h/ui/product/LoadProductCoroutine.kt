/*
 * Invoking it returns fetchSearchHints from the coupon repository for the view model's pageId.
 */
package tw.com.quavazo.app24h.ui.product

private class LoadProductCoroutine(
    private val productViewModel: ProductViewModel
) {
    suspend operator fun invoke() =
        productViewModel.couponRepository.fetchSearchHints(productViewModel.pageId)
}
