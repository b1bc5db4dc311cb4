package tw.com.quavazo.app24h.ui.categories

import androidx.compose.foundation.lazy.B_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.c0_2

// Scrolls the list to the given index with a negative offset of the column height divided by 2.5.
class ScrollToItemCoroutine(
    private val scrollState: B_2,
    private val index: Int,
    private val columnHeight: c0_2,
) {
    suspend fun run() {
        // Truncates toward zero: a height of 500 gives -200, and 501 also gives -200.
        val offset = -((columnHeight as U0_2).j() / 2.5).toInt()
        scrollState.f(index, offset)
    }
}
