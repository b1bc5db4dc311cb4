package tw.com.quavazo.shared24h.util

import co.touchlab.kermit.Logger
import java.time.LocalDateTime
import tw.com.quavazo.app24h.TestApiLog
import tw.com.quavazo.app24h.logCache
import tw.com.quavazo.app24h.service.TabRouteStack
import tw.com.quavazo.app24h.ui.testlog.TIMESTAMP_FORMAT

/**
 * The shared library's logger: every call goes to Kermit's global [Logger] with the given tag.
 * A null tag or message is logged as an empty string.
 */
object AppLogger {
    private const val TEST_LOG_TAG = "TestLog"

    val instance: AppLogger
        get() = this

    @JvmStatic
    fun logDebug(tag: String?, text: String?) {
        Logger.d(text.orEmpty(), null, tag.orEmpty())
    }

    @JvmStatic
    fun d(tag: String?, message: String?) = logDebug(tag, message)

    @JvmStatic
    fun debug(tag: String?, message: String?) = logDebug(tag, message)

    @JvmStatic
    fun dataLog(message: String?) = logDebug("", message)

    /**
     * Lines meant for the developer test log: the debug log, and the API log tool's list
     * (logCache), with the time and the tab the user is on.
     */
    @JvmStatic
    fun logToTestLog(message: String?) {
        logDebug(TEST_LOG_TAG, message)
        logCache.add(TestApiLog(LocalDateTime.now().format(TIMESTAMP_FORMAT), "", "", message.orEmpty(), TabRouteStack.routes.value.lastOrNull() ?: ""))
    }

    /** One API call (HttpClientHandler's client) for the API log tool's list, as logToTestLog's lines go there. */
    @JvmStatic
    fun logApiCall(api: String, code: String, params: String) {
        logCache.add(TestApiLog(LocalDateTime.now().format(TIMESTAMP_FORMAT), api, code, params, TabRouteStack.routes.value.lastOrNull() ?: ""))
    }

    @JvmStatic
    fun logInfo(tag: String?, message: String?) {
        Logger.i(message.orEmpty(), null, tag.orEmpty())
    }

    @JvmStatic
    fun info(tag: String?, message: String?) = logInfo(tag, message)

    @JvmStatic
    fun log(message: String?) = logInfo("", message)

    @JvmStatic
    fun log(tag: String?, message: String?) = logInfo(tag, message)

    @JvmStatic
    fun logWarn(tag: String?, message: String?) {
        Logger.w(message.orEmpty(), null, tag.orEmpty())
    }

    /** Without a message the throwable's own message is logged. */
    @JvmStatic
    fun logError(tag: String?, message: String? = null, throwable: Throwable? = null) {
        Logger.e(message ?: throwable?.message.orEmpty(), throwable, tag.orEmpty())
    }

    @JvmStatic
    fun logError(tag: String?, throwable: Throwable?) = logError(tag, null, throwable)

    @JvmStatic
    fun logErrorMessage(tag: String?, message: String?) = logError(tag, message, null)

    @JvmStatic
    fun logException(tag: String?, message: String? = null, throwable: Throwable? = null) =
        logError(tag, message, throwable)

    @JvmStatic
    fun error(tag: String?, message: String? = null, throwable: Throwable? = null) =
        logError(tag, message, throwable)

    @JvmStatic
    fun e(message: String?) = logError("", message, null)

    @JvmStatic
    fun e(tag: String?, message: String? = null, throwable: Throwable? = null) =
        logError(tag, message, throwable)
}
