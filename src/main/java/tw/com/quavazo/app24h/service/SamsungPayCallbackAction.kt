/*
 * Suspend action that passes a non-null callback URI from the given State to the handler, then
 * resets the Samsung Pay result to null.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class SamsungPayCallbackAction(
    private val samsungPayCallbackUri: State<String?>,
    private val onCallback: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = this@SamsungPayCallbackAction.samsungPayCallbackUri.value
        // A null value skips both the handler call and the reset.
        if (value != null) {
            this@SamsungPayCallbackAction.onCallback(value)
            PaymentBridge.samsungPayMethod.result.value = null
        }
    }
}
