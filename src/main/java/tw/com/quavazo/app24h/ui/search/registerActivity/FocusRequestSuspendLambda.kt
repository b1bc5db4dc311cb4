/*
 * Requests focus only once: the first run clears the initial flag before asking the requester, so
 * any later run finds the flag false and does nothing.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class FocusRequestSuspendLambda(private val focusRequester: FocusRequester, private val initial: MutableState<Boolean>)  {
    suspend operator fun invoke(scope: CoroutineScope) {
		if (initial.value) {
			initial.value = false
			focusRequester.requestFocus()
		}
	}
}
