/*
 * Wraps a value callback so that focus is cleared around it; caseIndex picks the expected value
 * type and whether focus clears after or before the value is forwarded.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.ui.focus.FocusManager

internal class FocusClearingCallback(
    private val onValueChange: (Any) -> Unit,
    private val focusManager: FocusManager,
    private val caseIndex: Int,
) : (Any) -> Unit {
    /**
     * This constructor always uses case 8, so the value must be a String and focus clears first.
     */
    constructor(focusManager: FocusManager, onValueChange: (Any) -> Unit) : this(onValueChange, focusManager, 8)

    override fun invoke(value: Any) {
        when (caseIndex) {
            // Boolean cases; a value of another type throws ClassCastException before either call
            // runs.
            0, 3, 4, 7 -> {
                val booleanValue = value as Boolean
                onValueChange(booleanValue)
                focusManager.clearFocus()
            }
            1, 2, 5, 6 -> {
                val stringValue = value as String
                onValueChange(stringValue)
                focusManager.clearFocus()
            }
            else -> {
                // Focus is cleared before the value is forwarded
                val favoriteTab = value as String
                focusManager.clearFocus()
                onValueChange(favoriteTab)
            }
        }
    }
}
