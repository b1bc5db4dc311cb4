/*
 * Submits the viewable impression strings in a single storeApi.submitAll call.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

suspend fun ViewableImpressionsLogger(
    productViewModel: ProductListViewModel,
    viewableImpressions: List<String>
) {
    productViewModel.storeApi.submitAll(viewableImpressions)
}
