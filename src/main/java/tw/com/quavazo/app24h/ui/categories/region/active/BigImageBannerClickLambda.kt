package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context

/** [BigImageBannerClickLambda] — reports a click on the big-image banner at [index]:
 *  a select_promotion activity event and a clickBanner product click for [itemId]. */
internal class BigImageBannerClickLambda(private val activityViewModel: RegionViewModel, private val index: Int, private val itemId: String, private val context: Context) { suspend operator
    fun invoke() {

        // select_promotion is sent before clickBanner, and both report the banner's position as
        // regionLocation.
        activityViewModel.trackActivityEvent(eventName = "select_promotion", eventEnum = ActivityEventEnum.BIG_IMAGE, regionLocation = index)
        // Only this event carries the item id and needs the context.
        activityViewModel.trackProductClick(context = context, eventName = "clickBanner", eventEnum = ActivityEventEnum.BIG_IMAGE, regionLocation = index, regionItemId = itemId)
    } }
