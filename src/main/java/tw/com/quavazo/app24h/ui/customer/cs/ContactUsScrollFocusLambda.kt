/*
 * Clears input focus when the user scrolls. snapshotFlow emits each change of isScrollInProgress,
 * and the filter collector passes an emission on only while scrolling. Focus therefore clears as a
 * scroll starts, not as it ends. The call suspends until cancelled.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

internal class ContactUsScrollFocusLambda(
    private val scrollState: ScrollState,
    private val focusManager: FocusManager
) {
    suspend operator fun invoke() {
        snapshotFlow { scrollState.isScrollInProgress }
            .collect(
                ContactUsFilterCollector(
                    FlowCollector {
                        focusManager.clearFocus()
                    },
                    scrollState
                )
            )
    }
}
