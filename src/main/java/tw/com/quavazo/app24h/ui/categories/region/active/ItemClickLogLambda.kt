/*
 * Logs a bestseller item click twice: first a select_item activity event with the item id and
 * index, then a clickItem product click that also takes the Context.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context

internal fun ItemClickLogLambda(
    activityViewModel: RegionViewModel,
    index: Int,
    it: String,
    context: Context
) {
    activityViewModel.trackActivityEvent(
        "select_item",
        ActivityEventEnum.BESTSELLERS,
        itemId = it,
        index = index

    )
    activityViewModel.trackProductClick(
        context,
        "clickItem",
        ActivityEventEnum.BESTSELLERS,
        index,
        it,
    )
}
