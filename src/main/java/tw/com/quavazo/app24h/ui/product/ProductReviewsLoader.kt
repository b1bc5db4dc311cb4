/*
 * Loads product cards for the single store named on the given product through the view model's
 * cart API.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductReviewsLoader(private val viewModel: ProductViewModel,
                           private val productData: ProductVo,) {

    suspend operator fun invoke(): List<ProductVo> {
        // A blank store skips the network call and returns an empty list. Otherwise the store id
        // becomes a one-item list.
        val storeIds = productData.store.takeIf { it.isNotBlank() }?.let { listOf(it) } ?: return emptyList()
        return viewModel.cartApi.fetchProductCards(storeIds)
    }
}
