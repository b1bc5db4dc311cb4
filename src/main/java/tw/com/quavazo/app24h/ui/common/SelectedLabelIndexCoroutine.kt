package tw.com.quavazo.app24h.ui.common

import com.google.android.gms.internal.mlkit_vision_internal_vkp.U6_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2
import kotlin.Pair

/**
 * An empty list leaves selectedIndex untouched.
 */
fun selectedLabelIndex(labels: List<Pair<Int, String>>, selectedItemId: Int, selectedIndex: androidx.compose.runtime.e0_2<Int>,) {
    if (labels.isNotEmpty()) {
        // With duplicate ids the first match wins. No match yields -1, which is passed to U6_2.f
        // along with 0 and l6_2.h(labels).
        val targetIndex = labels.indexOfFirst { it.first == selectedItemId }
        val coercedIndex = U6_2.f(targetIndex, 0, l6_2.h(labels))
        selectedIndex.value = coercedIndex
    }
}
