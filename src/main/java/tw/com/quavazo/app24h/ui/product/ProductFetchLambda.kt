/*
 * Fetches products from the view model's repository using a one-element list holding the session's
 * prodId.
 */
package tw.com.quavazo.app24h.ui.product

import marketing2.MarketingCouponSessionVo

private suspend fun fetchProduct(
    vm: ProductViewModel,
    session: MarketingCouponSessionVo,
) = vm.productRepository.fetchProducts(listOf(session.prodId))
