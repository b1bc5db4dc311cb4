/*
 * Sends a single view_promotion activity event for the four-image grid module at the given index,
 * with no sub-module position.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

internal class ViewPromotionLogger(
    private val activityViewModel: RegionViewModel,
    private val index: Int,
) {
    fun invoke() {
        activityViewModel.trackActivityEvent(
            event = "view_promotion",
            eventType = ActivityEventEnum.FORE_IMAGE_GRID,
            modIndex = index,
        )
    }
}
