/*
 * Fetches notices through productClient and publishes a Boolean to _loadingState after the fetch
 * returns. A null response or an empty list yields false.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.ui.customer.account.PointsPlatform

suspend fun CustomerHomeViewModel.updateOpenPointState() {
    val productClient = this.productClient
    val notices = productClient.fetchNotices()
    val flow = _loadingState
    val value: Boolean
    if (notices == null) {
        value = false
    } else {
        // True when an OpenPoint entry exists whose status is not "1"
        value = notices.any { item ->
            item.platformId == PointsPlatform.OpenPoint.getPlatformValue() && item.status != "1"
        }
    }
    flow.value = value
}
