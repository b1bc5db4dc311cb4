package tw.com.quavazo.app24h.ui.customer.coupon.product

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlin.jvm.internal.k_2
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
                n0_2.C(k_2.a, this.javaClass, e)
            }
        }
    }
}
