package tw.com.quavazo.app24h.ui.common

import kotlin.Pair

/**
 * An empty list leaves selectedIndex untouched.
 */
fun selectedLabelIndex(labels: List<Pair<Int, String>>, selectedItemId: Int, selectedIndex: androidx.compose.runtime.MutableState<Int>,) {
    if (labels.isNotEmpty()) {
        // With duplicate ids the first match wins. No match yields -1, which is passed to coerceIn
        // along with 0 and labels.lastIndex.
        val targetIndex = labels.indexOfFirst { it.first == selectedItemId }
        val coercedIndex = targetIndex.coerceIn(0, labels.lastIndex)
        selectedIndex.value = coercedIndex
    }
}
