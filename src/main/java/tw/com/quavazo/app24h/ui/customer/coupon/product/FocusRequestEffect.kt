/*
 * Requests focus once on first composition if the flag is true; the effect is keyed on the state
 * object, not its value, so later flag changes don't rerun it.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal class FocusRequestEffect(
    private val initial: MutableState<Boolean>,
    private val focusRequester: FocusRequester
) {
    @Composable
operator
fun invoke() {
    LaunchedEffect(initial) {
        if (initial.value) {
            initial.value = false
            focusRequester.requestFocus()
        }
    }
}
}
