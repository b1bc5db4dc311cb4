/*
 * Opens the product list in grid layout, tagged as a filter button click.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

suspend fun filterGridClick(viewModel: ProductListViewModel) {
    viewModel.openProductList(
        eventName = "filter_button_click",
        cardSort = "grid"
    )
}
