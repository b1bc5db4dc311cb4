/*
 * Fetches products for the given ids through the view model's product client.
 */
package tw.com.quavazo.app24h.ui.search

suspend fun fetchProductIdList(viewModel: SearchViewModel, prodIdList: List<String>): Any? {
    return viewModel.productClient.fetchProducts(prodIdList)
}
