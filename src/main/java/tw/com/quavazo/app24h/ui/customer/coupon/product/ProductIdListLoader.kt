/*
 * Forwards the product id list to attributeClient.loadProductIds and returns its result.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

internal suspend fun ProductSearchViewModel.loadProductIds(prodIdList: List<String>) =
    attributeClient.loadProductIds(prodIdList)
