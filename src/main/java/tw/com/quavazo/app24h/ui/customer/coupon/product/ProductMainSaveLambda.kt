/*
 * Hands the main product map to attributeClient.save and returns that call's result.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

private suspend fun ProductSearchViewModel.saveProductMain(productMainResult: Map<String, ProductVo>) =
    attributeClient.save(productMainResult)
