/*
 * Restarts road sign content: it records a page view, drops the history of road sign events,
 * raises the refresh flag, then asks the view model to reload road sign data.
 */
package tw.com.quavazo.app24h.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.event.RmnEventTracker

suspend fun RoadSignRefreshLambda2(
    context: Context,
    roadSignEventHistoryList: MutableList<String>,
    homeViewModel: HomeViewModel,
    roadSignRefreshFlag: MutableState<Boolean>
) {
    RmnEventTracker.trackPageView(context, null)
    roadSignEventHistoryList.clear()
    roadSignRefreshFlag.value = true
    homeViewModel.refreshRoadSignData()
}
