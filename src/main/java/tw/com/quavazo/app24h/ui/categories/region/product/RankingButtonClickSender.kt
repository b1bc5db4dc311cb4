/*
 * Asks the view model to open the product list, tagged with the "ranking_button_click" event name.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

suspend fun rankingButtonClickSender(productViewModel: ProductListViewModel) {
    productViewModel.openProductList(
        eventName = "ranking_button_click"
    )
}
