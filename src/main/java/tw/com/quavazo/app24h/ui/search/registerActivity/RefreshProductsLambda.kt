/*
 * Runs a refresh search and the activity state loader in parallel in the view model scope, and
 * holds refreshing at true until both finish.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshProductsLambda(val viewModel: SearchViewModel, val refreshing: MutableState<Boolean>) {
    suspend operator fun invoke() {
        // launch returns at once, so both jobs are joined before refreshing is reset.
        refreshing.value = true
        val searchJob = viewModel.viewModelScope.launch(
            block = SendApiCallCoroutine(viewModel, RefreshSearchCoroutine(true, viewModel))
        )
        val stateJob = viewModel.viewModelScope.launch(block = ActivityStateLoader(viewModel))
        searchJob.join()
        stateJob.join()
        // This line is reached only after both jobs have completed or been cancelled.
        refreshing.value = false
    }
}
