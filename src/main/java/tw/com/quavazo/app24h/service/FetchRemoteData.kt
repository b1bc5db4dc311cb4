package tw.com.quavazo.app24h.service

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.shared24h.util.AppLogger

class FetchRemoteData(private val url: String) {

    suspend fun CoroutineScope.invoke(): Any? {
        // Any exception from the fetch or the tracking build, cancellation included, goes to
        // AppLogger.logError, and the call returns null.
        return try {
            val res = NavigationState.helper.resolveRoute(url, false)
            SstEventTracker.buildTrackingVo(res.params)
        } catch (e: Exception) {
            AppLogger.logError(this::class.java.simpleName, null, e)
            null
        }
    }
}
