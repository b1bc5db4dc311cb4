/*
 * Sends an ECSS log entry's message to the access-log API, and when a member is logged in it also
 * passes the tag and message to logParamsEvent.
 */
package tw.com.quavazo.app24h.service.event

import tw.com.quavazo.shared24h.util.AppLogger
import kotlin.jvm.internal.Reflection
import tw.com.quavazo.app24h.logParamsEvent
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.shared24h.client.ApiClient

object EventLogger {

    private val logClient = ApiClient()

    suspend fun logEvent3(logEntry: EcssLogEntry) {
        try {
            EventLogger::class.simpleName
            val logMessage = "logEvent(ecsslLog, ${logEntry.tag} ${logEntry.message})"
            // If this send throws, the member event below is skipped and the error goes to
            // AppLogger instead.
            logClient.sendAccessLog(logEntry.message)
            //只針對會員
            if(AppState.isMemberLoggedIn()){
                logParamsEvent("ecsslLog", logEntry.tag, logEntry.message)
            }
        } catch (e2: Exception) {
            AppLogger.logError(EventLogger::class.java.simpleName, null, e2)
        }
    }
}
