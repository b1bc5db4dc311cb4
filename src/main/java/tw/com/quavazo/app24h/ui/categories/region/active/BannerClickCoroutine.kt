package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context

/**
 * Banner 點擊後的追蹤上報。
 *
 * @param activityViewModel 負責追蹤上報的 ViewModel
 * @param index 點擊位置或索引
 * @param context 點擊上報所需的 Context
 */
suspend fun bannerClick(activityViewModel: RegionViewModel, index: Int, context: Context) {
    // One click sends two reports with the same position: a promotion event first, then a banner
    // click.
    activityViewModel.trackActivityEvent(
        actionType = "select_promotion",
        eventEnum = ActivityEventEnum.COUPONS,
        position = index
    )
    activityViewModel.trackProductClick(
        context = context,
        type = "clickBanner",
        eventEnum = ActivityEventEnum.COUPONS,
        position = index,
        positionW = ""
    )
}
