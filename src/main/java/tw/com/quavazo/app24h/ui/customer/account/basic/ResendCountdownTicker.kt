/*
 * Performs one countdown step per call: it enables resend once the count is zero or below, and
 * otherwise waits a second and decrements.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun resendCountdownTicker(countdown: MutableState<Int>, isResendEnabled: MutableState<Boolean>) {
    when {
        countdown.value <= 0 -> { isResendEnabled.value = true }
        else -> { delay(1000); countdown.value-- }
    }
}
