/*
 * Scrolls the image list to item i, animating it to the centre when it is visible and otherwise
 * jumping there without animation.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

/** 捲動到指定圖片 */
internal class ScrollToImageLambda(
    private val imgListState: LazyListState,
    private val i: Int,
) {
    suspend operator fun invoke() {
        val itemBounds = imgListState.layoutInfo.visibleItemsInfo.find { it.index == i }
        if (itemBounds != null) {
            val center = imgListState.layoutInfo.viewportEndOffset / 2
            // Example: viewport end 1000 gives a centre of 500, and offset 300 with size 200 gives
            // -100, so the list scrolls back 100 px.
            val offset = itemBounds.offset + itemBounds.size / 2 - center
            imgListState.animateScrollBy(offset.toFloat())
        } else {
            imgListState.scrollToItem(index = i, scrollOffset = 0)
        }
    }
}
