package tw.com.quavazo.app24h.ui.categories.region.active

import tw.com.quavazo.app24h.ui.common.SmartSwipeController
import tw.com.quavazo.app24h.ui.common.SmartSwipeStateFlag

/** 將刷新狀態設為 [SmartSwipeStateFlag.SUCCESS] */
class RefreshSuccessLambda(
    private val refreshState: SmartSwipeController,
) : suspend () -> Unit { override suspend fun invoke() { refreshState.setRefreshState(SmartSwipeStateFlag.SUCCESS) } }
