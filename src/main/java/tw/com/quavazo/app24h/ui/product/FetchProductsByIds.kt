/*
 * Fetches products for the given ids through the view model's repository; the result may be null.
 */
package tw.com.quavazo.app24h.ui.product

suspend fun fetchProductsByIds(viewModel: ProductViewModel, productIds: List<String>): ProductsResponseProductVo? {
    return viewModel.productRepository.getProductsByIds(productIds)
}
