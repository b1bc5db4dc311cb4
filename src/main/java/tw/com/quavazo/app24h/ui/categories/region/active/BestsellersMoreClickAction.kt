/*
 * Records a "click_more_button" activity event for the bestsellers block through the view model,
 * passing a fixed title and the block index given at construction.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope

class BestsellersMoreClickAction(
    private val activityViewModel: RegionViewModel,
    private val index: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activityViewModel.trackActivityEvent(
            eventType = "click_more_button",
            activityEventEnum = ActivityEventEnum.BESTSELLERS,
            title = "熱銷Top30" ,
            index = index
        )
    }

}
