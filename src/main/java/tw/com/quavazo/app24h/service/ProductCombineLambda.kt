/*
 * Bundles the inputs for merging product data and, when invoked, hands them to the shared
 * productClient's combineProductData. A null spec map is passed on as an empty map, while null
 * main and button maps are passed through unchanged.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSpecVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductCombineLambda(
    private val prodLabelVoList: ArrayList<ProdIdVo>,
    private val productMainResult: Map<String, ProductVo>?,
    private val productSpecResult: Map<String, List<ProductSpecVo>>?,
    private val buttonStatusResult: Map<String, ProductButtonVo>?
) {
    @Suppress("unused")
    operator fun invoke() = ETicketRepository.productClient
        .combineProductData(
            prodLabelVoList,
            productMainResult,
            productSpecResult?: emptyMap(),
            buttonStatusResult
        )
}
