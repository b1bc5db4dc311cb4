/*
 * Opens the product list in list layout, tagged as a filter button click.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

suspend fun filterListClick(viewModel: ProductListViewModel) {
    viewModel.openProductList(
        eventName = "filter_button_click",
        cardSort = "list"
    )
}
