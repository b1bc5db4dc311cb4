package tw.com.quavazo.app24h.util

import kotlin.reflect.KClass
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * Logs an exception that a class caught and handled, tagged with that class's simple name.
 */
object ErrorLogger {
    @JvmStatic
    fun logError(source: KClass<*>, e: Throwable) {
        AppLogger.logError(source.simpleName, e)
    }
}
