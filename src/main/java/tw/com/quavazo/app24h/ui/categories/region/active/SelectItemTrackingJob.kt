/*
 * Records a tap on a hero banner product twice: first as a "select_item" activity event, then as a
 * "clickItem" product click. Both calls carry the index as the category id, and the item.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context

/**
 * 活動頁-select-item-tracking-job
 */
class SelectItemTrackingJob (
    private val index: Int,
    private val context: Context,
    private val item: String,
    private val activityViewModel: RegionViewModel,
) {
    fun run() {
        activityViewModel.trackActivityEvent(
            eventType = "select_item",
            activityEventType = ActivityEventEnum.HERO_BANNER_PRODUCT,
            categoryId = index,
            item = item
        )
        activityViewModel.trackProductClick(
            context = context,
            eventType = "clickItem",
            activityEventType = ActivityEventEnum.HERO_BANNER_PRODUCT,
            categoryId = index,
            item = item
        )
    }
}
