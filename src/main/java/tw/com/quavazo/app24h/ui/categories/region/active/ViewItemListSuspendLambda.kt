/*
 * Builds a suspend block that, when launched, logs a view_item_list event under
 * CUSTOM_PRODUCT_LIST with the given index.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope

internal fun viewItemListSuspendLambda(
    activityViewModel: RegionViewModel,
    index: Int
): suspend CoroutineScope.() -> Unit = {
    activityViewModel.trackActivityEvent(
        action = "view_item_list",
        category = ActivityEventEnum.CUSTOM_PRODUCT_LIST,
        index = index)
}
