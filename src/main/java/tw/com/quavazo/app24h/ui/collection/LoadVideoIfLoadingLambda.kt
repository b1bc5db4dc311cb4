/*
 * Suspend block that starts getVideo for videoId on the IO dispatcher only if isLoading is true
 * when the block runs.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadVideoIfLoadingLambda(
    private val videoViewModel: CollectionViewModel2,
    private val videoId: String,
    private val isLoading: State<Boolean>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isLoading.value) {
            // The launch uses the view model's scope, not the scope passed in, so invoke returns
            // without waiting for the fetch.
            videoViewModel.viewModelScope.launch(Dispatchers.IO) {
                videoViewModel.getVideo(videoId)
            }
        }
    }
}
