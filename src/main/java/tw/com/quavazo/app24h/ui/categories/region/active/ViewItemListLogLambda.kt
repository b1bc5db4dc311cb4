/*
 * Records a view_item_list activity event under BESTSELLERS with the given index, without passing
 * an item id.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

internal fun ViewItemListLogLambda(
    activityViewModel: RegionViewModel,
    index: Int
) {
    activityViewModel.trackActivityEvent(
        "view_item_list",
        ActivityEventEnum.BESTSELLERS,
        index = index
    )
}
