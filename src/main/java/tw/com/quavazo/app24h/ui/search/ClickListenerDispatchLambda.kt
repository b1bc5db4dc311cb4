/*
 * Runs each action received from viewModel.closeChannel in order; a failing action is logged and
 * does not stop the loop.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope

suspend fun ClickListenerDispatchLambda(coroutineScope: CoroutineScope, viewModel: SearchViewModel){
    for (action in viewModel.closeChannel) {
        try {
            action()
        } catch (e: Exception) {
            tw.com.quavazo.app24h.util.ErrorLogger.logError(coroutineScope.javaClass.kotlin, e)
        }
    }
}
