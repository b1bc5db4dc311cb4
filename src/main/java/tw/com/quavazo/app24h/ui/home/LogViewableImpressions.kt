package tw.com.quavazo.app24h.ui.home

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CoroutineScope

// ===== 輔助函數 =====

suspend fun CoroutineScope.LogViewableImpressions(viewableImpressions: List<String>) {
    try {
        // Any Exception from the submission is caught and passed to n0_2.C, so it does not reach
        // the caller.
        HomeClientHolder.fetcher.submitAll(viewableImpressions)
        logDebug("Home logEvent(viewableImpressions, $viewableImpressions)")
    } catch (e: Exception) {
        n0_2.C(Reflection.factory, javaClass, e)
    }

}
