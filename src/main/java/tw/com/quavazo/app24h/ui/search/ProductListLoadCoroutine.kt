/*
 * Builds the product list for search results by handing the product id list and the maps already
 * loaded to the product client's merge.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSpecVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * A null spec map becomes an empty map, so the merge always gets a non-null spec map.
 */
suspend fun productListLoadCoroutine(
    searchViewModel: SearchViewModel,
    prodLabelVoList: List<ProdIdVo>,
    productMainResult: Map<String, ProductVo>,
    productSpecResult: Map<String, List<ProductSpecVo>>?,
    buttonStatusResult: Map<String, ProductButtonVo>
) = searchViewModel.productClient.mergeProductResults(
    products = prodLabelVoList,
    existProduct = productMainResult,
    existProductSpec = productSpecResult ?: emptyMap(),
    existProductButtonVo = buttonStatusResult,
)
