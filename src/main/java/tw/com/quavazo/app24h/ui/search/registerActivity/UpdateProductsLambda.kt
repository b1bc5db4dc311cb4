package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Passes the product main result to the attribute client's resolveProductMain and returns its result
 */
suspend fun updateProductsLambda(viewModel: SearchViewModel, productMainResult: Map<String, ProductVo>
)  = viewModel.attributeClient.resolveProductMain(productMainResult)
