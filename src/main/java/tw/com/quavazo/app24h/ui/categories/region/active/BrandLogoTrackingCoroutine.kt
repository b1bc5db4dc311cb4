/*
 * Records a select_promotion event for a brand logo tap, passing the logo's position in its list
 * as page index.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

class BrandLogoTrackingCoroutine(
    private val activityViewModel: RegionViewModel,
    private val logo: IndexedValue<*>
) {
    fun run() {
        activityViewModel.trackActivityEvent(
            type = "select_promotion",
            actionEvent = ActivityEventEnum.BRAND_LOGO,
            pageIndex = logo.index
        )
    }
}
