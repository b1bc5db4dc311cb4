/*
 * Merges label, main, spec and button-status product data through attributeClient.combine, called
 * on a ProductSearchViewModel.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSpecVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

/**
 * A null spec map is replaced by an empty map, so combine never receives null specs; the other
 * three maps are non-nullable.
 */
private suspend fun ProductSearchViewModel.combineProductData(
    prodLabelVoList: List<ProdIdVo>,
    productMainResult: Map<String, ProductVo>,
    productSpecResult: Map<String, List<ProductSpecVo>>?,
    buttonStatusResult: Map<String, ProductButtonVo>,
) = attributeClient.combine(prodLabelVoList, productMainResult, productSpecResult ?: mapOf(), buttonStatusResult)
