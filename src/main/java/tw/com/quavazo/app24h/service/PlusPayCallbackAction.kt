/*
 * Suspend action that passes a non-null callback URI from the given State to the handler, then
 * resets the PlusPay result to null.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class PlusPayCallbackAction(
    private val plusPayCallbackUri: State<String?>,
    private val onCallback: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = this@PlusPayCallbackAction.plusPayCallbackUri.value
        if (value != null) {
            this@PlusPayCallbackAction.onCallback(value)
            // The reset runs only after the handler returns, and a null read skips both steps.
            PaymentBridge.plusPayMethod.result.value = null
        }
    }
}
