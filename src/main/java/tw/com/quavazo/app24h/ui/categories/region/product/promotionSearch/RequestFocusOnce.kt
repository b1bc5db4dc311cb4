/*
 * Requests focus once per true value of the flag: the flag is cleared before requestFocus, so
 * later runs with the same state do nothing.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class RequestFocusOnce(
    private val focusRequester: FocusRequester,
    private val initialState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (initialState.value) {
            initialState.value = false
            focusRequester.requestFocus()
        }
    }
}
