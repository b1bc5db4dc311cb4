package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSpecVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

/**
 * Builds the product list from the product data with the attribute client.
 *
 * @param prodLabelVoList The products to be bound.
 * @param productMainResult The products keyed by product ID.
 * @param productSpecResult The specs of each product ID; an empty map is used when it is null.
 * @param buttonStatusResult The button status of each product ID.
 */
internal suspend fun SearchViewModel.productListBindCoroutine(
    prodLabelVoList: List<ProdIdVo>,
    productMainResult: Map<String, ProductVo>,
    productSpecResult: Map<String, List<ProductSpecVo>?>?,
    buttonStatusResult:  Map<String, ProductButtonVo>,
) = attributeClient.buildProductList(
        prodLabelVoList,
        productMainResult,
        productSpecResult ?: mapOf(),
        buttonStatusResult
    )
