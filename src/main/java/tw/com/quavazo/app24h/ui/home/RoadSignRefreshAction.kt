/*
 * Reloads the road-sign content for the selected tab and keeps the refreshing flag raised through
 * the reload plus a 300 ms pause.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignViewModel

suspend fun RoadSignRefreshAction(
    homeViewModel: HomeViewModel,
    roadSignViewModel: RoadSignViewModel,
    roadSignEventHistoryList: MutableList<String>,
    refreshing: MutableState<Boolean>,
    selectedRoadSign: MutableState<String>
) {
    refreshing.value = true
    // Featured reloads through the home view model. Any other value is loaded as a category and
    // also clears the event history.
    if (selectedRoadSign.value == "Featured") {
        homeViewModel.loadFeatured()
    } else {
        roadSignViewModel.loadCategory(selectedRoadSign.value)
        roadSignEventHistoryList.clear()
    }
    delay(300)
    refreshing.value = false
}
