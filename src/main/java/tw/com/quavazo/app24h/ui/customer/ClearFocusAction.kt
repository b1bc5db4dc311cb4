/*
 * Clears focus and hides the soft keyboard when invoked; the argument and the kind value are
 * ignored.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearFocusAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any) {
        focusManager.clearFocus()
        // With no keyboard controller, only focus is cleared.
        if (keyboardController != null) {
            keyboardController.hide()
        }
    }
}
