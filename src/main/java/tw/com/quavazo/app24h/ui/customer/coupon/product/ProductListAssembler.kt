/*
 * Hands the label, main, spec and button data to attributeClient.assembleProductList and returns
 * the list it builds.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSpecVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Null spec or button maps become empty maps, so the client always receives non-null maps. Labels
 * and main data pass through as given.
 */
internal suspend fun ProductSearchViewModel.assembleProductList(
    prodLabelVoList: List<ProdIdVo>,
    productMainResult: Map<String, ProductVo>,
    productSpecResult: Map<String, List<ProductSpecVo>>?,
    buttonStatus: Map<String, ProductButtonVo>?
) = attributeClient.assembleProductList(
    prodLabelVoList = prodLabelVoList,
    productMainResult = productMainResult,
    productSpecResult = productSpecResult ?: mapOf(),
    buttonStatus = buttonStatus ?: mapOf()
)
