/*
 * Reports a "view_item_list" impression for the auto-store product list to the view model, sending
 * the given index as the category id.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

/**
 * 活動頁-auto-store-impression-job
 */
class AutoStoreImpressionJob (
    private val activityViewModel: RegionViewModel,
    private val index: Int,
) {
    fun run() {
        activityViewModel.trackActivityEvent(
            eventType = "view_item_list",
            activityEventType = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
            categoryId = index
        )
    }
}
