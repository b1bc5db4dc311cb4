/*
 * Resets the shared expanded index to null whenever isShow is false; a true value changes nothing.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.runtime.MutableState

fun ClearExpandedIndex(isShow: Boolean, expandedIndex: MutableState<Int?>) {
    if (!isShow) expandedIndex.value = null
}
