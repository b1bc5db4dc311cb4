/*
 * Sends two tracking calls for one big image block, identified by its index in the block list:
 * first a view_promotion activity event, then a viewBanner product-click event, both through the
 * region view model.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import kotlinx.coroutines.CoroutineScope

// Reports the promotion view and the banner view of a big image block.
class BigImageViewTracker(activityViewModel: RegionViewModel, index: Int, context: Context) {
    private val activityViewModel: RegionViewModel = activityViewModel
    private val index: Int = index
    private val context: Context = context

    suspend fun invoke(scope: CoroutineScope) {
        activityViewModel.trackActivityEvent(
            event = "view_promotion",
            activityId = ActivityEventEnum.BIG_IMAGE,
            index = index
        )
        // This runs only after trackActivityEvent returns, and passes an empty string as the last
        // argument.
        activityViewModel.trackProductClick(
            context,
            "viewBanner",
            ActivityEventEnum.BIG_IMAGE,
            index,
            ""
        )
    }
}
