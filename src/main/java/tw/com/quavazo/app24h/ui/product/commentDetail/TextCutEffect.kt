/*
 * Fits a "see more" label onto the last line of clamped text by finding where the label can start
 * and cutting the text there. It needs a measured layout and label size, and writes the label
 * position to seeMoreOffsetState and the shortened string to cutText.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

private class TextCutEffect(
    private val minimizedMaxLines: Int,
    private val textLayoutResult: TextLayoutResult?,
    private val seeMoreSize: IntSize?,
    private val seeMoreOffsetState: MutableState<Offset>,
    private val text: String,
    private val expanded: MutableState<Boolean>,
    private val cutText: MutableState<String>
) {
    fun run() {
        val lastVisibleLineIndex = minimizedMaxLines - 1
        if (!expanded.value && textLayoutResult != null && seeMoreSize != null &&
            minimizedMaxLines == textLayoutResult.lineCount &&
            textLayoutResult.isLineEllipsized(lastVisibleLineIndex)
        ) {
            // The +1 cancels the loop's first decrement, so the first box checked is at the offset
            // getLineEnd returns.
            var lastCharIndex = textLayoutResult.getLineEnd(
                lineIndex = lastVisibleLineIndex,
                visibleEnd = true
            ) + 1
            // Step back until the "see more" label fits after the character.
            var charRect: Rect
            // Example: with a width of 300 and a label width of 60, the loop steps back while a
            // box starts right of 240; a box at 230 stops it.
            do {
                lastCharIndex -= 1
                charRect = textLayoutResult.getBoundingBox(lastCharIndex)
            } while (charRect.left > textLayoutResult.size.width - seeMoreSize.width)
            // Aligns the label's bottom with the bottom of the stopping character's box.
            seeMoreOffsetState.value = Offset(
                x = charRect.left,
                y = charRect.bottom - seeMoreSize.height
            )
            // The end index is exclusive, so the character under the label is dropped.
            cutText.value = text.substring(startIndex = 0, endIndex = lastCharIndex)
        }
    }
}
