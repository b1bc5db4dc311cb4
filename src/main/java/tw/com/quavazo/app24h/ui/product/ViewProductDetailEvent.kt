/*
 * Passes the view_production_detail name and detail index to the view model's startSearch.
 */
package tw.com.quavazo.app24h.ui.product

suspend fun viewProductDetailEvent(productViewModel: ProductViewModel, detailIdx: Int) {

    productViewModel.startSearch("view_production_detail", detailIdx)
}
