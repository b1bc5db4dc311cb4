package tw.com.quavazo.app24h.service

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.SstEventTracker

class FetchRemoteData(private val url: String) {

    suspend fun CoroutineScope.invoke(): Any? {
        // Any exception from the fetch or the tracking build, cancellation included, goes to
        // n0_2.C, and the call returns null.
        return try {
            val res = NavigationState.helper.fetch(url)
            SstEventTracker.buildTrackingVo(res.params)
        } catch (e: Exception) {
            n0_2.C(this::class, e)
            null
        }
    }
}
