package tw.com.quavazo.app24h.ui.categories.region.active

/** [HeroBannerViewLambda] — reports a view_promotion activity event for the hero banner at [index]. */
internal class HeroBannerViewLambda(private val activityViewModel: RegionViewModel, private val index: Int) { suspend operator
    fun invoke() {

        // The banner's position is reported as regionLocation, with no item id.
        activityViewModel.trackActivityEvent(eventName = "view_promotion", eventEnum = ActivityEventEnum.HERO_BANNER, regionLocation = index)
    } }
