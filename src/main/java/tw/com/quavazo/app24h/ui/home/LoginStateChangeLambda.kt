/*
 * Detects a login state change by comparing a remembered flag with the current user. On a change
 * it launches roadSignSelection in the given scope without waiting for it.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignViewModel

// 監控登入狀態是否改變，若有變化則觸發刷新
fun loginStateChange(
    coroutineScope: CoroutineScope,
    previousIsLogin: MutableState<Boolean>,
    userInfo: State<App24hUser>,
    homeViewModel: HomeViewModel,
    roadSignViewModel: RoadSignViewModel,
    roadSignEventHistoryList: MutableList<String>,
    selectedRoadSign: MutableState<String>
) {
    if (previousIsLogin.value != userInfo.value.isLogin) {
        coroutineScope.launch {
            roadSignSelection(
                homeViewModel,
                roadSignViewModel,
                roadSignEventHistoryList,
                selectedRoadSign
            )
        }
    }

    // The flag is updated on every call, so going from false to true launches once, and repeated
    // true calls launch nothing.
    previousIsLogin.value = userInfo.value.isLogin
}
