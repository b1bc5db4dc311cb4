/*
 * Forwards the product main map to attributeClient.loadProductMain and returns whatever it yields.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

internal suspend fun ProductSearchViewModel.updateProductMain(productMainResult: Map<String, ProductVo>) =
    attributeClient.loadProductMain(productMainResult)
