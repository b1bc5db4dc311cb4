/*
 * Forwards a similar-item tracking call to the view model's tracker, prepending the view model's
 * own pageId.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

suspend fun productTracking(
    viewModel: ProductViewModel,
    placementId: String,
    index: Int,
    productSearchVo: ProductSearchVo
) {
    viewModel.tracker.trackSimilarItem(
        viewModel.pageId,
        placementId,
        index,
        productSearchVo
    )
}
