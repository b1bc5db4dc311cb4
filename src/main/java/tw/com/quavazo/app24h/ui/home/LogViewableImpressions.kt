package tw.com.quavazo.app24h.ui.home

import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.app24h.util.logDebug

// ===== 輔助函數 =====

suspend fun CoroutineScope.LogViewableImpressions(viewableImpressions: List<String>) {
    try {
        // Any Exception from the submission is caught and passed to AppLogger.logError, so it does not reach
        // the caller.
        HomeClientHolder.client.submitAll(viewableImpressions)
        logDebug("Home logEvent(viewableImpressions, $viewableImpressions)")
    } catch (e: Exception) {
        AppLogger.logError(javaClass.simpleName, null, e)
    }

}
