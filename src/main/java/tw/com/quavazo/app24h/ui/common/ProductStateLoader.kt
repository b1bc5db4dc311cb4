/*
 * Returns an empty CouponVo when state is false; otherwise it loads the sections for merToken.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.ui.product.CouponVo

suspend fun ProductViewModel.ProductStateLoader(state: Boolean): CouponVo =
    if (!state) CouponVo() else loadProductSections(merToken)
