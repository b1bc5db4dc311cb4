/*
 * Applies the selected road sign: Featured shows featured content on the home view model, and any
 * other id loads that category and empties the event history.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignViewModel

// 路標選單選取時的更新與狀態切換
suspend fun roadSignSelection(
    homeViewModel: HomeViewModel,
    roadSignViewModel: RoadSignViewModel,
    roadSignEventHistoryList: MutableList<String>,
    selectedRoadSign: MutableState<String>
) {
    if (selectedRoadSign.value == "Featured") {
        homeViewModel.showFeatured()
    } else {
        roadSignViewModel.loadCategory(selectedRoadSign.value)
        roadSignEventHistoryList.clear()
    }
}
