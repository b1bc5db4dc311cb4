/*
 * Suspends until cancelled. snapshotFlow emits on each change of isScrollInProgress, and the
 * filter drops false values, so focus is force-cleared whenever a scroll starts.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.filter

// Clear focus while the form is being scrolled
suspend fun scrollFocusCollector(
    scrollState: ScrollState,
    focusManager: FocusManager
) {
    snapshotFlow { scrollState.isScrollInProgress }
        .filter { scrollState.isScrollInProgress }
        .collect { focusManager.clearFocus(force = true) }
}
