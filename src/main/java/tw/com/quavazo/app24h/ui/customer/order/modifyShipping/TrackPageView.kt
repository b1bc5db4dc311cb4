package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import tw.com.quavazo.app24h.service.event.SstEventTracker

// Sends the page view event for this screen
fun trackPageView() {
    // The event is queued, not sent at once; all keys and values are fixed for this screen.
    SstEventTracker.enqueueEvent(
        "pageView", mapOf(
            "pageType" to "ecvip",
            "pageId" to "modify_order_address",
            "pageName" to "顧客中心 - 更改收件地址"
        )
    )
}
