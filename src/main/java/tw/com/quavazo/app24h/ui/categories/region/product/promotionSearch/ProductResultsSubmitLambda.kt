/*
 * Combines id labels, main product data, specs and button states into final results through the
 * repository's buildResults.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSpecVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Arguments go by name, so reordering buildResults parameters cannot shift them, and only the spec
 * map may arrive null here.
 */
internal suspend fun productResultsSubmit(
    productViewModel: PromotionSearchViewModel,
    prodLabelVoList: List<ProdIdVo>,
    productMainResult: Map<String, ProductVo>,
    productSpecResult: Map<String, List<ProductSpecVo>>?,
    buttonStatusResult: Map<String, ProductButtonVo>
) =
    // Missing spec results fall back to an empty map.
    productViewModel.productRepository.buildResults(
        prodLabelVoList = prodLabelVoList,
        productMainResult = productMainResult,
        productSpecResult = productSpecResult ?: emptyMap(),
        buttonStatusResult = buttonStatusResult
    )
