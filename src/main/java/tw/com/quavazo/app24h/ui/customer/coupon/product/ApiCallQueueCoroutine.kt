package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope

// Runs the queued API calls one after another; a failing call is logged and the queue goes on
internal class ApiCallQueueCoroutine(
    private val viewModel: ProductSearchViewModel
) {
    suspend operator fun CoroutineScope.invoke() {
        val channel = viewModel.eventChannel
        
        // Suspends while the channel is empty and ends only when it is closed; calls run in send
        // order.
        for (apiCall in channel) {
            try {
                apiCall()
            } catch (e: Exception) {
                // Catching here keeps one failed call from stopping the queue.
                AppLogger.logError(this.javaClass.simpleName, null, e)
            }
        }
    }
}
