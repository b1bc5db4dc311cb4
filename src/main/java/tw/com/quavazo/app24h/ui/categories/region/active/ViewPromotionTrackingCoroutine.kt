/*
 * Records a view_promotion event for the ONE_B_TWO_P_X_TWO block at the given page index, plus
 * view_item_list only when items is non-empty.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

class ViewPromotionTrackingCoroutine(
    private val activityViewModel: RegionViewModel,
    private val index: Int,
    private val items: List<OneToTwoProductVo>
) {
    fun run() {
        val aee = ActivityEventEnum.ONE_B_TWO_P_X_TWO
        activityViewModel.trackActivityEvent(
            type = "view_promotion",
            actionEvent = aee,
            pageIndex = index
        )
        // An empty list still counts as a promotion view but reports no item list.
        if (items.isNotEmpty()) {
            activityViewModel.trackActivityEvent(
                type = "view_item_list",
                actionEvent = aee,
                pageIndex = index
            )
        }
    }
}
