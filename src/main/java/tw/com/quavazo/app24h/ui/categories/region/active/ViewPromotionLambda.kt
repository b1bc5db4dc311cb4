package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope

/** 區域分類的 view_promotion 事件紀錄 */
class ViewPromotionLambda(
    private val activityViewModel: RegionViewModel,
) : suspend CoroutineScope.() -> Unit { override suspend fun invoke(p1: CoroutineScope) { activityViewModel.trackActivityEvent("view_promotion", ActivityEventEnum.REGION_CATEGORY, position = 0) } }
