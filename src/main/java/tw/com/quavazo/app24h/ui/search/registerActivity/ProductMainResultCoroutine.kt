package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Passes [productMainResult] to the attribute client and returns its result.
 *
 * @param productMainResult the products keyed by product ID.
 */
internal suspend fun SearchViewModel.productMainResultCoroutine(productMainResult: Map<String, ProductVo>) =
    attributeClient.fetchByProductMain(productMainResult)
