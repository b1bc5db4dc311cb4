/*
 * Fetches the given product ids through the view model's repository and returns its result
 * unchanged.
 */
package tw.com.quavazo.app24h.ui.product

private suspend fun loadProductsTask(productViewModel: ProductViewModel, productIds: List<String>) =
    productViewModel.productRepository.fetchProducts(productIds)
