/*
 * Fetches products for the given ids through the view model's productClient.
 */
package tw.com.quavazo.app24h.ui.search

suspend fun SearchViewModel.FetchProductsLambda(prodIdList: List<String>) =
        productClient.getProductsByIds(prodIdList)
