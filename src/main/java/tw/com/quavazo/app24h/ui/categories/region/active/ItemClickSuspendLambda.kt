/*
 * Builds a suspend block that, once launched, records one item selection twice under the same
 * event category: first as an activity event, then as a product click.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * itemName is passed as errorMessage in the first call, then as itemLabel in the second.
 */
internal fun itemClickSuspendLambda(
    activityViewModel: RegionViewModel,
    itemIndex: Int,
    itemName: String,
    context: Context
): suspend CoroutineScope.() -> Unit = {
    val aee = ActivityEventEnum.ONE_B_TWO_P_X_TWO
    activityViewModel.trackActivityEvent(
        action = "select_item",
        category = aee,
        index = itemIndex,
        errorMessage = itemName)
    activityViewModel.trackProductClick(
        context = context,
        action = "clickItem",
        category = aee,
        index = itemIndex,
        itemLabel = itemName)
}
