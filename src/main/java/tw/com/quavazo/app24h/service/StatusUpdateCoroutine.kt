/*
 * Runs the start-up step: force AppSession.apiClientLazy to initialize, then load the remote route
 * config. A failure is logged. The class form's invoke ignores its scope and constructor values
 * and simply calls the top-level function.
 */
package tw.com.quavazo.app24h.service

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.RouteConfig

/** The start-up job launched on ConfigPreloader.scope: runs [StatusUpdateCoroutine]. */
class StatusUpdateCoroutine(private val kind: Int, private val completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StatusUpdateCoroutine()
    }
}

suspend fun StatusUpdateCoroutine() {
    try {
        // 先初始化 ApiClient，再載入遠端設定
        AppSession.apiClientLazy.value
        RouteConfig.loadRemoteConfig()
    } catch (exception: Exception) {
        AppLogger.logError(AppSession::class.simpleName, null, exception)
        exception.stackTraceToString()
    } finally {
        // Set in finally, so the flag turns true whether or not loading succeeded.
        AppSession.mutableUpdateFlag.value = true
    }
}
