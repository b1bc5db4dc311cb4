/*
 * Queues a page view event for a coupon product page, once for each time needSendSSTEvent is set.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo

internal fun sendPageViewEvent(
    couponActId: String,
    couponVo: State<CouponVo>,
    needSendSSTEvent: MutableState<Boolean>,
) {
    // An event is sent only when the coupon has a title and the flag is set.
    if (couponVo.value.title.isNotBlank() && needSendSSTEvent.value) {
        // The flag is cleared before queueing, so a repeat call does not send a duplicate event.
        needSendSSTEvent.value = false
        SstEventTracker.enqueueEvent(
            eventName = "pageView",
            v2params = mapOf(
                "pageType" to "shopping_marketing",
                "pageId" to couponActId,
                "pageName" to "\u6298\u50f9\u5238\u5c08\u5340\uff1a${couponVo.value.title}",
            )
        )
    }
}
