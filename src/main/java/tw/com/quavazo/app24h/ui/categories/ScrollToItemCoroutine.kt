package tw.com.quavazo.app24h.ui.categories


// Scrolls the list to the given index with a negative offset of the column height divided by 2.5.
class ScrollToItemCoroutine(
    private val scrollState: androidx.compose.foundation.lazy.LazyListState,
    private val index: Int,
    private val columnHeight: androidx.compose.runtime.MutableIntState,
) {
    suspend fun run() {
        // Truncates toward zero: a height of 500 gives -200, and 501 also gives -200.
        val offset = -(columnHeight.intValue / 2.5).toInt()
        scrollState.scrollToItem(index, offset)
    }
}
