/*
 * Fetches url through FetchRemoteData, waiting at most NavigationState.timeout. It returns the
 * result as SSTEventTrackingVo, or null on timeout or exception.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import tw.com.quavazo.app24h.service.event.SSTEventTrackingVo

class SstTrackingLambda(
    private val url:String,
) {

    suspend operator fun CoroutineScope.invoke(): SSTEventTrackingVo? = try {
        withTimeoutOrNull(NavigationState.timeout) {
            // A result of another type fails this cast, and the catch turns that into null.
            with(FetchRemoteData(url)) { invoke() } as SSTEventTrackingVo?
        }
    } catch (e: Exception) {
        AppLogger.logError(this::class.java.simpleName, null, e)
        null
    }
}
