/*
 * Forwards a brand banner's position to the region view model's activity tracking when run as a
 * suspend lambda.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope

/**
 * 品牌橫幅的 select_promotion 事件追蹤。
 */
class BrandBannerClickLambda(
    private val activityViewModel: RegionViewModel,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is never used.
        activityViewModel.trackActivityEvent(
            eventType = "select_promotion",
            activityEventEnum = ActivityEventEnum.BRAND_BANNER,
            index = index
        )
    }
}
