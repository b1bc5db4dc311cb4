/*
 * Reports a "view_item_list" impression for the hero banner product list to the view model,
 * sending the given index as the category id.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

/**
 * 活動頁-hero-banner-impression-job
 */
class HeroBannerImpressionJob (
    private val activityViewModel: RegionViewModel,
    private val index: Int,
) {
    fun run() {
        activityViewModel.trackActivityEvent(
            eventType = "view_item_list",
            activityEventType = ActivityEventEnum.HERO_BANNER_PRODUCT,
            categoryId = index
        )
    }
}
