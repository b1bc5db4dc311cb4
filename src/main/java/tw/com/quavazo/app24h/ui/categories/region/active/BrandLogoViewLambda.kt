/*
 * Suspend block, handed a coroutine scope it ignores, that reports that a brand logo was seen
 * through the region view model.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope

/**
 * 品牌logo的 view_promotion 事件紀錄，帶入logo所在位置
 */
class BrandLogoViewLambda(
    private val activityViewModel: RegionViewModel,
    private val logo: IndexedValue<*>
) : suspend CoroutineScope.() -> Unit { override suspend fun invoke(p1: CoroutineScope) {
    // Position is the logo's zero-based index taken from its IndexedValue.
    activityViewModel.trackActivityEvent(
        "view_promotion",
        ActivityEventEnum.BRAND_LOGO,
        position = logo.index
    )
} }
