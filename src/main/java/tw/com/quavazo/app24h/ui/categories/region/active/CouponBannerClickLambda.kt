/*
 * Run as a suspend lambda, it sends two tracking calls for one coupon banner position: an activity
 * event, then a product-click record that also needs a Context.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * 優惠券橫幅的曝光事件追蹤。
 */
class CouponBannerClickLambda(
    private val activityViewModel: RegionViewModel,
    private val index: Int,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // Both calls use COUPONS and the same index, and the scope argument goes unused.
        activityViewModel.trackActivityEvent(
            eventType = "view_promotion",
            activityEventEnum = ActivityEventEnum.COUPONS,
            index = index
        )

        activityViewModel.trackProductClick(
            context = context,
            eventType = "viewBanner",
            item = ActivityEventEnum.COUPONS,
            index = index,
            ""
        )
    }
}
