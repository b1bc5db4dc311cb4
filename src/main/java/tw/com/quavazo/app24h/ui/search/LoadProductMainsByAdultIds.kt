package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * 對尚未判定成人狀態的商品，補載其商品資訊的 suspend class 實作。
 *
 * @param productMainResult 目前快取的商品主檔結果
 * @param unknownAdultProdIds 尚未判定成人狀態的商品 id
 * @param viewModel 提供 client 的 ViewModel
 */
class LoadProductMainsByAdultIds(
    val productMainResult: Map<String, ProductVo>,
    val unknownAdultProdIds: List<String>,
    private val viewModel: SearchViewModel
) {
    /**
     * Keeps products whose id, cut to its first 16 characters, is in unknownAdultProdIds; shorter
     * ids are compared whole. An empty id list sends no stores to fetch.
     */
    suspend operator fun invoke(): BrandVo {
        val brandStores = productMainResult.values
            .filter { productMain ->
                // 商品 id 只取前 16 碼比對
                val id16 = if (productMain.productId.length > 16) {
                    productMain.productId.substring(0, 16)
                } else {
                    productMain.productId
                }
                id16 in unknownAdultProdIds
            }
            .map { productMain ->
                productMain.store
            }
            .toList()
        val productMain2 = viewModel.brandClient.fetchProductCards(brandStores)
        return productMain2
    }
}
