/*
 * Fetches the view model's current page product through its repository, passed as a one-element
 * list.
 */
package tw.com.quavazo.app24h.ui.product


suspend fun productFetchLambda2(productViewModel:ProductViewModel):Any?{
    val prodList = listOf(productViewModel.pageId)
    return productViewModel.productRepository.fetchProducts(prodList)
}
