/*
 * Requests focus once, only when data is not loading, the road-sign menu is not set to expand by
 * default, and focus has not been requested before.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

suspend fun InitialFocusRequester(
    focusRequester: FocusRequester,
    dataLoading: State<Boolean>,
    defaultExpandRoadSignMenu: MutableState<Boolean>,
    hasRequestedInitialFocus: MutableState<Boolean>
) {
    if (dataLoading.value || defaultExpandRoadSignMenu.value || hasRequestedInitialFocus.value) return
    // The flag is set only after these frame waits, so a cancelled wait leaves it false and a
    // later call tries again.
    repeat(2) {
        withFrameNanos { }
    }
    focusRequester.requestFocus()
    hasRequestedInitialFocus.value = true
}
