/*
 * Checks the loading state once at call time and, only if it is true, launches
 * RankingRefreshLambda with false on the IO dispatcher in the view model's scope. The call returns
 * without waiting for that work.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Reloads the videos in the view model's scope while loading is requested
class VideoLoadingRefresher(
    private val videoViewModel: CollectionViewModel2,
    private val isLoading: androidx.compose.runtime.State<Boolean>
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (isLoading.value) {
            videoViewModel.viewModelScope.launch(Dispatchers.IO) {
                RankingRefreshLambda(false, videoViewModel)(this)
            }
        }
    }
}
