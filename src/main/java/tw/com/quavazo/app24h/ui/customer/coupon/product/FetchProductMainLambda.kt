/*
 * Hands a product map to the view model's attribute client and returns what loadProductMain
 * returns.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

internal suspend fun fetchProductMain(
    viewModel: ProductSearchViewModel,
    productMap: Map<String, ProductVo>
) = viewModel.attributeClient.loadProductMain(productMap)
