/*
 * Logs a debug line from two numeric arguments, the bytes sent so far and the total, in that
 * order.
 */
package tw.com.quavazo.shared24h.network

import tw.com.quavazo.shared24h.util.AppLogger

class ByteCounterSuspendLambda(private val handler: HttpClientHandler) : suspend (Any?, Any?) -> Unit {
    override suspend fun invoke(p0: Any?, p1: Any?) {
        // Each argument must be a Number; a null or any other type throws at the cast, before
        // anything is logged.
        val bytesSent = (p0 as Number).toLong()
        val totalBytes = (p1 as Number).toLong()
        AppLogger.logDebug("[ShareLib][HttpClientHandler]", "Sent $bytesSent bytes from $totalBytes")
    }
}
