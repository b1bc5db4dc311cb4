/*
 * Records a "click_more_button" event for a custom product list through the view model, passing
 * the list title and index; it suspends because the tracking call does.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

class ClickMoreButtonLogger(
    val data: ProductListVo,
    val activityViewModel: RegionViewModel,
    val index: Int
) {
    suspend operator fun invoke() {
        activityViewModel.trackActivityEvent(
            "click_more_button",
            ActivityEventEnum.CUSTOM_PRODUCT_LIST,
            data.title,
            index = index
        )
    }
}
