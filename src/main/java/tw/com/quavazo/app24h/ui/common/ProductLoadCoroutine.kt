/*
 * Fetches coupon sections for itemId only while visible; otherwise returns a default CouponVo.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.ui.product.CouponVo

suspend  fun ProductViewModel.loadProductCoupon(): CouponVo {

    return if (visible){
        loadProductSections(itemId)
    }else{
        CouponVo()
    }

}
