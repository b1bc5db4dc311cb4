/*
 * Sends an add-on view, its index and the page id to the tracker.
 */
package tw.com.quavazo.app24h.ui.product

suspend fun AdditionalPurchaseCoroutine(
    productViewModel: ProductViewModel,
    index: Int,
    additionalPurchaseVo: AdditionalPurchaseVo
) {
    productViewModel.tracker.trackAddOnView(productViewModel.pageId, index, additionalPurchaseVo)
}
