package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo

/**
 * Reports a coupon info button click to the page tracker, then passes the click on.
 */
class CouponButtonTracker(
    private val onClick: (CouponVo) -> Unit,
    private val page: CardPage
) : (CouponVo) -> Unit {

    override fun invoke(coupon: CouponVo) {
        // Only the placement is tracked, with no coupon details, before the coupon is handed to
        // onClick.
        page.trackPageEvent(
            "clickButton",
            EventTracking(placement = Placement("coupon-product-list-app-info-section"))
        )
        onClick(coupon)
    }
}
