/*
 * Tracks a tap on a product list's "more" button, sending the list's title as the resource ID and
 * the list's position as the index.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

suspend fun clickMoreButtonTracking(
    data: ProductListVo,
    activityViewModel: RegionViewModel,
    index: Int
) {
    activityViewModel.trackActivityEvent(
        eventValue = "click_more_button",
        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
        resourceID = data.title,
        indexPath = index
    )
}
