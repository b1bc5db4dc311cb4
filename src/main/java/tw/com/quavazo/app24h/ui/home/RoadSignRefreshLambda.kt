/*
 * Refreshes the road signs through the home view model and passes the elapsed milliseconds, with
 * the scope, to formatClassIdentity.
 */
package tw.com.quavazo.app24h.ui.home

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.formatClassIdentity

// 路標導航選單的刷新與顯示邏輯管理
suspend fun roadSignRefresh(
    scope: CoroutineScope,
    homeViewModel: HomeViewModel
) {
    val roadSignUiStartTime = System.currentTimeMillis()
    ;homeViewModel.refreshRoadSigns()
    val roadSignUiEndTime = System.currentTimeMillis()
    // For example, readings of 1000 and 1350 give 350.
    val roadSignUi = roadSignUiEndTime - roadSignUiStartTime
    ;("refreshFixedBlock roadSignUi=> ".formatClassIdentity(scope, roadSignUi))
}
