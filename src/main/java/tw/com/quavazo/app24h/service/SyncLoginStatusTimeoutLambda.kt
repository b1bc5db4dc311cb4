package tw.com.quavazo.app24h.service

import android.content.Context
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withTimeout

class SyncLoginStatusTimeoutLambda(
    private val context: Context
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            // A sync taking over 5000 ms is cancelled; the timeout exception is caught below like
            // other failures.
            withTimeout(5000.milliseconds) {
                SyncLoginStatusOnAppStartLambda(context).invoke()
            }
        } catch (e: Exception) {
            // Tag and message of a log entry; the entry itself is not written out
            val tag = LoginManager::class.simpleName
            val message = "[syncLoginStatusOnAppStart] ${e.stackTraceToString()}"
        } finally {
            // Runs after success, timeout or failure, so adultAgreedFlow always ends true.
            adultAgreedFlowDone()
        }
    }

    private fun adultAgreedFlowDone() {
        LoginManager.adultAgreedFlow.value = true
        // Log tag lookup; no entry is written out
        val tag = LoginManager::class.simpleName
    }
}
