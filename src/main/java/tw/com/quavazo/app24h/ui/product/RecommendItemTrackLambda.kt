/*
 * Sends the item and its list index, with the view model's pageId, to the tracker's related-item
 * call.
 */
package tw.com.quavazo.app24h.ui.product

internal suspend fun trackRecommendItem(productViewModel: ProductViewModel, index: kotlin.Int, recommendItemVo: RecommendItemVo) {
    productViewModel.tracker.trackRelatedItem(productViewModel.pageId, index, recommendItemVo)
}
