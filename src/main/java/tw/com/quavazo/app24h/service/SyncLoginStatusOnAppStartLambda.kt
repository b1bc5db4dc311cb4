package tw.com.quavazo.app24h.service

import android.content.Context

class SyncLoginStatusOnAppStartLambda (
    private val context: Context
) {
    suspend operator fun invoke() {
        // Wall-clock duration of runOnIo in milliseconds, e.g. start 1000 and end 1250 give 250.
        val startTime = System.currentTimeMillis()

        LoginManager.runOnIo(context)

        val elapsedTime = System.currentTimeMillis() - startTime
        // Tag and message of a log entry; the entry itself is not written out
        val tag = LoginManager::class.simpleName
        val message = "[syncLoginStatusOnAppStart] refresh elapsedTime=> $elapsedTime ms"
    }
}
