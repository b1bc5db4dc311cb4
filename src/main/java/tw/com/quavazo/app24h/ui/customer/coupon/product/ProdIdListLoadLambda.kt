/*
 * Passes the id list and the main product map to couponClient.filterDiscountIds and returns its
 * result.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

private suspend fun ProductSearchViewModel.loadProdIdList(prodIdList: List<String>, productMainResult: Map<String, ProductVo>) =
    couponClient.filterDiscountIds(prodIdList, productMainResult)
