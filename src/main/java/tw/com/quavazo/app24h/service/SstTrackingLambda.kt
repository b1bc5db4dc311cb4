package tw.com.quavazo.app24h.service

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.k_2
import tw.com.quavazo.app24h.service.event.SSTEventTrackingVo

class SstTrackingLambda(
    private val url:String,
) {

    /**
     * Returns null after NavigationState.timeout (5 seconds) and on any exception, which is
     * logged.
     */
    suspend operator fun CoroutineScope.invoke(): SSTEventTrackingVo? = try {
        withTimeoutOrNull(NavigationState.timeout) {
            FetchRemoteData(url)
        }
    } catch (e: Exception) {
        n0_2.C(k_2.a, this::class.java, e)
        null
    }
}
