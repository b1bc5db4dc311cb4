/*
 * Passes the product ids and their main data to couponClient.filterDiscountIds and returns its
 * result unchanged.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

internal suspend fun ProductSearchViewModel.loadProductDetails(
    prodIdList: List<String>,
    productMainResult: Map<String, ProductVo>
) = couponClient.filterDiscountIds(prodIdList, productMainResult)
