/*
 * Calls openProductList twice in order, with header_button_click then share.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

suspend fun trackHeaderAndShareClicks(
    productViewModel: ProductListViewModel,
) {
    productViewModel.openProductList("header_button_click")
    productViewModel.openProductList("share")
}
