package tw.com.quavazo.app24h.util

import tw.com.quavazo.shared24h.util.AppLogger

/** Logs [e] in one line (its class and message), without the stack trace. */
fun logExceptionShort(e: Throwable) {
    AppLogger.logErrorMessage("", "${e::class.java.simpleName}: ${e.message}")
}

/** Logs [message] at debug level. */
fun logDebug(message: String?) {
    AppLogger.logDebug("", message)
}
