/*
 * Sends one entry mapping the search item's id to productData through the member API and returns
 * its nullable ProductVo.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * 共同功能：產品資料
 */
class ProductDataSubmitLambda(
    private val viewModel: ProductViewModel,
    private val productVo: ProductSearchVo,
    private val productData: ProductVo,
) {
    suspend operator fun invoke(): ProductVo? {
        return viewModel.memberApi.submitProductData(mapOf(productVo.id to productData))
    }
}
