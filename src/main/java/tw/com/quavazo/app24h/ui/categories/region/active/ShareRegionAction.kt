/*
 * Records a share activity event tagged with the region id.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

fun shareRegion(activityViewModel: RegionViewModel, regionId: String) {
        activityViewModel.trackActivityEvent(eventType = "share", regionId = regionId)
}
