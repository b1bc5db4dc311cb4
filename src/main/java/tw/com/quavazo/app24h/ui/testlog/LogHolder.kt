/*
 * Holds the current log text in an atomic reference that starts empty, and logText reads its
 * latest value.
 */
package tw.com.quavazo.app24h.ui.testlog

import java.util.concurrent.atomic.AtomicReference

val currentLog = AtomicReference("")

val logText: String
    get() = currentLog.get()
