package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Passes the product main result to the attribute client's mapProductMain and returns its result
 */
suspend fun saveProductsLambda(viewModel: SearchViewModel, productMainResult: Map<String, ProductVo>
) = viewModel.attributeClient.mapProductMain(productMainResult)
