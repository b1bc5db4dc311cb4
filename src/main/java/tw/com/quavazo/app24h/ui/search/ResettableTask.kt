/*
 * Wraps a suspend body so that a call to run made while one is in progress returns at once. Each
 * run passes the stored value to body and then onComplete, then replaces it from valueProvider;
 * reset restores the initial value.
 */
package tw.com.quavazo.app24h.ui.search

class ResettableTask(
    private val initialValue: Int?,
    private val body: suspend (value: Any?) -> Unit,
    private val valueProvider: () -> Any?,
    private val onComplete: suspend (value: Any?) -> Unit,
    private val onReset: () -> Unit
) {
    private var value: Any? = initialValue
    private var started = false

    suspend fun run() {
        if (started) {
            return
        }

        try {
            started = true
            body(value)
            onComplete(value)

            // Reached only when both callbacks return normally; if either throws, value is kept
            // and the finally still clears started.
            value = valueProvider()
        } finally {
            started = false
        }
    }

    fun reset() {
        value = initialValue
        started = false
        onReset()
    }
}
