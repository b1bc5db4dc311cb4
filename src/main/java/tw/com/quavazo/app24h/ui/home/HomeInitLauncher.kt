/*
 * Starts loading the guide state on the IO dispatcher without waiting for it, shows the cached
 * road sign count at once, then loads the fresh count and the home blocks.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun launchHomeInit(viewModel: HomeViewModel) {
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        with(GuideWatchedLoader(viewModel)) { invoke() }
    }

    viewModel.roadSignCount.value = viewModel.sharedPreferences.getInt("roadSignRecommendedCount", 0)
    viewModel.loadRoadSignCount()
    viewModel.loadBlocks()
}
