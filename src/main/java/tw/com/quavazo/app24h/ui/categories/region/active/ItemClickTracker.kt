/*
 * Reports a tap on one product to RegionViewModel as two events tagged CUSTOM_PRODUCT_LIST: first
 * a select_item activity event, then a clickItem product click, both carrying the same product id
 * and index.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context

class ItemClickTracker(private val activityViewModel: RegionViewModel, private val index: Int,
                       private val item: String, private val context: Context) {

    fun track() {
        val event = ActivityEventEnum.CUSTOM_PRODUCT_LIST

        activityViewModel.trackActivityEvent(
            "select_item",
            activityEventEnum = event,
            prodId = item,
            imgIndex = index
        )

        activityViewModel.trackProductClick(
            context = context,
            eventName = "clickItem",
            activityEventEnum = event,
            position = index,
            prodId = item
        )
    }
}
