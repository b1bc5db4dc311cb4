/*
 * Re-enables a disabled button after a two-second delay, and leaves an already-enabled button
 * untouched.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun resendButtonEnabler(isButtonEnabled: MutableState<Boolean>) {
    when (isButtonEnabled.value) {
        true -> { }
        false -> { delay(2000); isButtonEnabled.value = true }
    }
}
