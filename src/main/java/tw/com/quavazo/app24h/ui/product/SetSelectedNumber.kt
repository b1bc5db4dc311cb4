/*
 * Writes init into the shared Compose int state, replacing its current value.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableIntState

fun setSelectedNumber(selectedNumber: MutableIntState, init: Int) {
    selectedNumber.intValue = init
}
