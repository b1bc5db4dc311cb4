/*
 * Hands a suspend API call to the view model's close channel instead of running it here.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope

class ApiCallSendJob(
    private val viewModel: SearchViewModel,
    private val apiCall: suspend () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.closeChannel.send(apiCall)
    }
}
