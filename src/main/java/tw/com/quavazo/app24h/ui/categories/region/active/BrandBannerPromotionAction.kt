/*
 * Records a "view_promotion" activity event for the brand banner block through the view model,
 * tagged only with the index given at construction.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope

class BrandBannerPromotionAction(
    private val activityViewModel: RegionViewModel,
    private val index: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activityViewModel.trackActivityEvent(
            eventType = "view_promotion",
            activityEventEnum = ActivityEventEnum.BRAND_BANNER,
            index = index
        )
    }
}
