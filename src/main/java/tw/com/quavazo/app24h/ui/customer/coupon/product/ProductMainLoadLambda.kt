/*
 * Passes the main product map to attributeClient.load and returns whatever that call yields.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

private suspend fun ProductSearchViewModel.loadProductMain(productMainResult: Map<String, ProductVo>) =
    attributeClient.load(productMainResult)
