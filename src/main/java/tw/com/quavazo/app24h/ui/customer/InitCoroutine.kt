/*
 * Calls LoginManager.runInCoroutineScope first, then runs DistinctFlowCollector on
 * Dispatchers.Main.immediate, so the view model receives user info updates on the main thread.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.LoginManager

class InitCoroutine(private val viewModel: CustomerHomeViewModel) {
    suspend fun run() {
        LoginManager.runInCoroutineScope()
        val context = Dispatchers.Main.immediate
        withContext(context) {
            DistinctFlowCollector(viewModel).run()
        }
    }
}
