/*
 * Builds a tap callback and a keyboard-action callback that run the same two steps: clear the
 * current focus, then call onDone.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * action on tap any where in the screen
 * **/
internal fun tapOutsideButtonAction(
    focusManager: FocusManager,
    onDone: () -> Unit
): (Any) -> Unit = {
    focusManager.clearFocus()
    onDone()
}


/**
 * In both callbacks focus is cleared before onDone runs, so onDone sees no focused field.
 */
internal fun imeAction(
    focusManager: FocusManager,
    onDone: () -> Unit
): KeyboardActionScope.() -> Unit = {
    focusManager.clearFocus()
    onDone()
}
