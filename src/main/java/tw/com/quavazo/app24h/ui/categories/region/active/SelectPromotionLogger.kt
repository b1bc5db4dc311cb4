/*
 * Records a tap on a four-image grid item. It sends a select_promotion activity event and a
 * clickBanner product-click event to the region view model, both tagged with the module index and
 * the tapped position.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context

internal class SelectPromotionLogger(
    private val activityViewModel: RegionViewModel,
    private val index: Int,
    private val clickIndex: Int,
    private val context: Context,
    private val item: String,
) {
    /**
     * This is an ordinary method, not an operator, so callers must call invoke() by name.
     */
    fun invoke() {
        activityViewModel.trackActivityEvent(
            event = "select_promotion",
            eventType = ActivityEventEnum.FORE_IMAGE_GRID,
            modIndex = index,
            subModIndex = clickIndex
        )
        activityViewModel.trackProductClick(
            context = context,
            event = "clickBanner",
            eventType = ActivityEventEnum.FORE_IMAGE_GRID,
            modIndex = index,
            modName = item,
            subModIndex = clickIndex
        )
    }
}
